/*
 * Connects a RealTimeWeatherActivity to the views in its layout. The constructor looks up each
 * required view by resource id, casts it to the field's declared type and stores it on the
 * activity. It also attaches a click listener to seven row layouts and keeps those views in its
 * own fields. unbind() reverses this by clearing the activity's view fields and detaching the
 * listeners. It works only once, because it nulls target first and throws if target is already
 * null. Binding through the one-argument constructor searches the window's decor view, so the
 * layout must already be in place when it is called.
 */
package com.pelvivel.jk.weather.modules.realTime.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.view.AdItemView;
import com.pelvivel.jk.weather.modules.widget.SunRiseSetView;

public class RealTimeWeatherActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind(), which is how a second
   * unbind() call is detected.
   */
  public RealTimeWeatherActivity target;

  /**
   * Views that received click listeners are held here so unbind() can detach those listeners; the
   * activity's own fields for these rows are cleared separately.
   */
  public View rlUltravioletLightView;
  public View rlAirHumidityView;
  public View rlSomatosensoryTemperatureView;
  public View rlWindDirectionView;
  public View rlVisibilityView;
  public View rlAirPressureView;

  /**
   * This row has no field on the activity, so this reference is the only handle unbind() has for
   * removing its listener.
   */
  public View rlSsvViewLayoutView;

  @UiThread
  public RealTimeWeatherActivity_ViewBinding(RealTimeWeatherActivity target) {
    // The decor view is the root of the activity's window, so every id below is searched across
    // the whole view tree, including the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTimeWeatherActivity_ViewBinding(final RealTimeWeatherActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that must both fill a field and receive a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description names the field in that exception message.
    target.ssvView = Utils.findRequiredViewAsType(source, R.id.ssv_view, "field 'ssvView'", SunRiseSetView.class);
    target.tvUltravioletLight = Utils.findRequiredViewAsType(source, R.id.tv_ultraviolet_light, "field 'tvUltravioletLight'", TextView.class);
    target.tvUltravioletLightValue = Utils.findRequiredViewAsType(source, R.id.tv_ultraviolet_light_value, "field 'tvUltravioletLightValue'", TextView.class);
    target.tvAirHumidity = Utils.findRequiredViewAsType(source, R.id.tv_air_humidity, "field 'tvAirHumidity'", TextView.class);
    target.tvAirHumidityValue = Utils.findRequiredViewAsType(source, R.id.tv_air_humidity_value, "field 'tvAirHumidityValue'", TextView.class);
    target.tvSomatosensoryTemperature = Utils.findRequiredViewAsType(source, R.id.tv_somatosensory_temperature, "field 'tvSomatosensoryTemperature'", TextView.class);
    target.tvSomatosensoryTemperatureValue = Utils.findRequiredViewAsType(source, R.id.tv_somatosensory_temperature_value, "field 'tvSomatosensoryTemperatureValue'", TextView.class);
    target.tvWindDirection = Utils.findRequiredViewAsType(source, R.id.tv_wind_direction, "field 'tvWindDirection'", TextView.class);
    target.tvWindDirectionValue = Utils.findRequiredViewAsType(source, R.id.tv_wind_direction_value, "field 'tvWindDirectionValue'", TextView.class);
    target.tvVisibility = Utils.findRequiredViewAsType(source, R.id.tv_visibility, "field 'tvVisibility'", TextView.class);
    target.tvVisibilityValue = Utils.findRequiredViewAsType(source, R.id.tv_visibility_value, "field 'tvVisibilityValue'", TextView.class);
    target.tvAirPressure = Utils.findRequiredViewAsType(source, R.id.tv_air_pressure, "field 'tvAirPressure'", TextView.class);
    target.tvAirPressureValue = Utils.findRequiredViewAsType(source, R.id.tv_air_pressure_value, "field 'tvAirPressureValue'", TextView.class);
    // Found and cast in two steps so the same view object can fill the field and also get a
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_ultraviolet_light, "field 'rlUltravioletLight' and method 'onClick'");
    target.rlUltravioletLight = Utils.castView(view, R.id.rl_ultraviolet_light, "field 'rlUltravioletLight'", RelativeLayout.class);
    rlUltravioletLightView = view;
    // The listener is constructed with both this binding and the activity.
    view.setOnClickListener(new UltravioletLightClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_air_humidity, "field 'rlAirHumidity' and method 'onClick'");
    target.rlAirHumidity = Utils.castView(view, R.id.rl_air_humidity, "field 'rlAirHumidity'", RelativeLayout.class);
    rlAirHumidityView = view;
    view.setOnClickListener(new AirHumidityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_somatosensory_temperature, "field 'rlSomatosensoryTemperature' and method 'onClick'");
    target.rlSomatosensoryTemperature = Utils.castView(view, R.id.rl_somatosensory_temperature, "field 'rlSomatosensoryTemperature'", RelativeLayout.class);
    rlSomatosensoryTemperatureView = view;
    view.setOnClickListener(new SomatosensoryTemperatureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_wind_direction, "field 'rlWindDirection' and method 'onClick'");
    target.rlWindDirection = Utils.castView(view, R.id.rl_wind_direction, "field 'rlWindDirection'", RelativeLayout.class);
    rlWindDirectionView = view;
    view.setOnClickListener(new WindDirectionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_visibility, "field 'rlVisibility' and method 'onClick'");
    target.rlVisibility = Utils.castView(view, R.id.rl_visibility, "field 'rlVisibility'", RelativeLayout.class);
    rlVisibilityView = view;
    view.setOnClickListener(new VisibilityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_air_pressure, "field 'rlAirPressure' and method 'onClick'");
    target.rlAirPressure = Utils.castView(view, R.id.rl_air_pressure, "field 'rlAirPressure'", RelativeLayout.class);
    rlAirPressureView = view;
    view.setOnClickListener(new AirPressureClickListener(this, target));
    target.tvTemperatureValue = Utils.findRequiredViewAsType(source, R.id.tv_temperature_value, "field 'tvTemperatureValue'", TextView.class);
    target.tvWeatherCondition = Utils.findRequiredViewAsType(source, R.id.tv_weather_condition, "field 'tvWeatherCondition'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvWeatherHint = Utils.findRequiredViewAsType(source, R.id.tv_weather_hint, "field 'tvWeatherHint'", TextView.class);
    target.rlRealTimeBack = Utils.findRequiredViewAsType(source, R.id.rl_real_time_back, "field 'rlRealTimeBack'", RelativeLayout.class);
    target.ivRealTimeLocation = Utils.findRequiredViewAsType(source, R.id.iv_real_time_location, "field 'ivRealTimeLocation'", ImageView.class);
    target.tvRealTimeCityName = Utils.findRequiredViewAsType(source, R.id.tv_real_time_city_name, "field 'tvRealTimeCityName'", TextView.class);
    target.flRealTimeHeadLayout = Utils.findRequiredViewAsType(source, R.id.fl_real_time_head_layout, "field 'flRealTimeHeadLayout'", FrameLayout.class);
    target.llRealTimeWeatherPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_real_time_weather_placeholder, "field 'llRealTimeWeatherPlaceholder'", LinearLayout.class);
    target.lavTemperatureAnimationView = Utils.findRequiredViewAsType(source, R.id.lav_temperature_animation_view, "field 'lavTemperatureAnimationView'", LottieAnimationView.class);
    target.tvTemperatureValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_temperature_value_unit, "field 'tvTemperatureValueUnit'", TextView.class);
    target.realTimeWeatherAdItemView = Utils.findRequiredViewAsType(source, R.id.real_time_weather_ad_item_view, "field 'realTimeWeatherAdItemView'", AdItemView.class);
    target.realTimeWeatherSDKAdItemView = Utils.findRequiredViewAsType(source, R.id.real_time_weather_ad_item_sdk_view, "field 'realTimeWeatherSDKAdItemView'", FrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.realtime_rootview, "field 'rootView'", LinearLayout.class);
    // Only a listener is attached here; no activity field is assigned, so the description mentions
    // the method alone.
    view = Utils.findRequiredView(source, R.id.rl_ssv_view_layout, "method 'onClick'");
    rlSsvViewLayoutView = view;
    view.setOnClickListener(new SsvViewLayoutClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are reset, while the
    // activity is still reachable.
    RealTimeWeatherActivity target = this.target;
    // A second call, or a call after target was cleared, fails here before anything else is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity stop referencing its views once the bindings are released.
    target.ssvView = null;
    target.tvUltravioletLight = null;
    target.tvUltravioletLightValue = null;
    target.tvAirHumidity = null;
    target.tvAirHumidityValue = null;
    target.tvSomatosensoryTemperature = null;
    target.tvSomatosensoryTemperatureValue = null;
    target.tvWindDirection = null;
    target.tvWindDirectionValue = null;
    target.tvVisibility = null;
    target.tvVisibilityValue = null;
    target.tvAirPressure = null;
    target.tvAirPressureValue = null;
    target.rlUltravioletLight = null;
    target.rlAirHumidity = null;
    target.rlSomatosensoryTemperature = null;
    target.rlWindDirection = null;
    target.rlVisibility = null;
    target.rlAirPressure = null;
    target.tvTemperatureValue = null;
    target.tvWeatherCondition = null;
    target.tvPublishTime = null;
    target.tvWeatherHint = null;
    target.rlRealTimeBack = null;
    target.ivRealTimeLocation = null;
    target.tvRealTimeCityName = null;
    target.flRealTimeHeadLayout = null;
    target.llRealTimeWeatherPlaceholder = null;
    target.lavTemperatureAnimationView = null;
    target.tvTemperatureValueUnit = null;
    target.realTimeWeatherAdItemView = null;
    target.realTimeWeatherSDKAdItemView = null;
    target.rootView = null;

    // Each stored view's listener is set to null, dropping the listener objects that were built
    // with this binding and the activity; the view references are then cleared.
    rlUltravioletLightView.setOnClickListener(null);
    rlUltravioletLightView = null;
    rlAirHumidityView.setOnClickListener(null);
    rlAirHumidityView = null;
    rlSomatosensoryTemperatureView.setOnClickListener(null);
    rlSomatosensoryTemperatureView = null;
    rlWindDirectionView.setOnClickListener(null);
    rlWindDirectionView = null;
    rlVisibilityView.setOnClickListener(null);
    rlVisibilityView = null;
    rlAirPressureView.setOnClickListener(null);
    rlAirPressureView = null;
    rlSsvViewLayoutView.setOnClickListener(null);
    rlSsvViewLayoutView = null;
  }
}
