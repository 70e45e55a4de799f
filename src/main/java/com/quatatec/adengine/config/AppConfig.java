/*
 * Holds the app's ad-placement configuration in one process-wide instance. Values come either from
 * the setters or lazily from a JSON string returned for the key "Config_Data", which Gson parses
 * into ConfigBean. Each placement getter goes through getOpenConfigBean, which parses on demand
 * and caches the open-config section, so once that section is stored the getters read fields from
 * it without parsing again. The cached fields are plain public references with no locking, and a
 * setter call replaces whatever the lazy path loaded.
 */
package com.quatatec.adengine.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatatec.adengine.bean.ConfigEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.rs;

/**
 * Describe:  获取配置信息
 *
 */

public class AppConfig {
    /**
     * The holder's static field is created only when getInstance first touches AppHolder,
     * following Java class initialisation, so the instance is built lazily once per class loader.
     */
    private static class AppHolder {
        public static AppConfig INSTANCE = new AppConfig();
    }

    //安全单例模式
    public static AppConfig getInstance() {
        return AppHolder.INSTANCE;
    }

    /**
     * Cached open-config section: null until setOpenConfigBean stores one or getOpenConfigBean
     * loads it, then reused by every placement getter.
     */
    public ConfigBean.OpenConfigBean openConfigBean;
    public List<ConfigBean.StartConfigBean> startConfigList;
    /**
     * Like startConfigList, this stays null until it is set or getPredictionList finds parsed
     * data.
     */
    public List<ConfigEntity.AttributeMapBean> prediction;
    /**
     * Assigned in this class only through setHomeTopRightList; nothing here loads it from the
     * stored JSON.
     */
    public List<ConfigEntity.AttributeMapBean> homeTopRightDeploy;


    private AppConfig() {
    }

    public void setHomeTopRightList(List<ConfigEntity.AttributeMapBean> list){
        homeTopRightDeploy = list;
    }

    /**
     * 返回配置文件
     */
    public ConfigBean getConfigBean() {
        // The JSON is parsed again on every call, because this level keeps no cache; the fields
        // set by the callers below do the caching.
        String openConfig = rs.a("Config_Data", "");
        // Null or empty text yields null rather than an empty ConfigBean, and the callers below
        // treat null as "no configuration stored".
        if (TextUtils.isEmpty(openConfig)) {
            return null;
        }
        return new Gson().fromJson(openConfig, ConfigBean.class);
    }

    /**
     * 开屏广告
     */
    public ConfigEntity getSplashEntity() {
        // Returns null when the config has no ad_splash entry, and each placement getter below
        // behaves the same for its own field.
        return getOpenConfigBean().ad_splash;
    }

    /**
     * 赋值OpenConfigBean
     */
    public void setOpenConfigBean(ConfigBean.OpenConfigBean openConfigBean){
        this.openConfigBean = openConfigBean;
    }

    /**
     * 获取OpenConfigBean
     */
    public ConfigBean.OpenConfigBean getOpenConfigBean() {
        // Lazy load when nothing is cached. With no stored JSON, a fresh empty bean is returned
        // but not cached, so the next call tries the stored data again. With JSON that lacks
        // openConfig, an empty bean is cached, and later stored data is ignored until
        // setOpenConfigBean replaces it.
        if (openConfigBean == null) {
            ConfigBean configBean = getConfigBean();
            if (configBean == null) {
                return new ConfigBean.OpenConfigBean();
            }
            openConfigBean = configBean.openConfig;
            if (openConfigBean == null) {
                openConfigBean = new ConfigBean.OpenConfigBean();
            }
        }
        return openConfigBean;
    }

    public void setStartConfigList(List<ConfigBean.StartConfigBean> startConfigList) {
        this.startConfigList = startConfigList;
    }

    public List<ConfigBean.StartConfigBean> getStartConfigList() {
        // With no stored JSON an empty list is returned and not cached; once a non-null parsed
        // list is stored, later calls return it without parsing.
        if (startConfigList == null) {
            ConfigBean configBean = getConfigBean();
            if (configBean == null) {
                return new ArrayList<>();
            }
            startConfigList = configBean.startConfig;
        }
        return startConfigList;
    }

    public void setPredictionList(List<ConfigEntity.AttributeMapBean> list) {
        this.prediction = list;
    }

    public List<ConfigEntity.AttributeMapBean> getPredictionList() {
        // Same load-and-cache path as getStartConfigList, reading the prediction section of the
        // parsed config.
        if (prediction == null) {
            ConfigBean configBean = getConfigBean();
            if (configBean == null) {
                return new ArrayList<>();
            }
            prediction = configBean.prediction;
        }
        return prediction;
    }

    /**
     * info流广告1（预测广告）
     */
    public ConfigEntity getInfoOneEntity() {
        return getOpenConfigBean().ad_info1;
    }

    /**
     * info流广告2
     */
    public ConfigEntity getInfoTwoEntity() {
        return getOpenConfigBean().ad_info2;
    }

    /**
     * info流广告3
     */
    public ConfigEntity getInfoThreeEntity() {
        return getOpenConfigBean().ad_info3;
    }

    /**
     * info流广告4
     */
    public ConfigEntity getInfoFourEntity() {
        return getOpenConfigBean().ad_info4;
    }

    /**
     * info流广告5
     */
    public ConfigEntity getInfoFiveEntity() {
        return getOpenConfigBean().ad_info5;
    }

    /**
     * 左下角广告组件
     */
    public ConfigEntity getMainLeftDownEntity() {
        return getOpenConfigBean().ad_main_left_down;
    }

    /**
     * 拉新互动广告组件
     */
    public ConfigEntity getDeskInteractionEntity() {
        return getOpenConfigBean().ad_desktop_interaction;
    }

    /**
     * cm的static
     */
    public ConfigEntity getCmGamesEntity() {
        return getOpenConfigBean().cm_games;
    }

    /**
     * info流广告
     */
    public ConfigEntity getInfomaitonsEntity() {
        return getOpenConfigBean().ad_infomaitons;
    }

    /**
     * 实时日历右上角
     */
    public ConfigEntity getOperateRightTopEntity() {
        return getOpenConfigBean().operate_right_top_newversion;
    }

    /**
     * 实时日历左下角
     */
    public ConfigEntity getOperateLeftdownEntity() {
        return getOpenConfigBean().operate_leftdown;
    }

    /**
     * 实时日历插屏
     */
    public ConfigEntity getOperateCalenderEntity() {
        return getOpenConfigBean().operate_calender;
    }

    /**
     * 空气质量详情下方
     */
    public ConfigEntity getOperateAqiLifeEntity() {
        return getOpenConfigBean().operate_aqi_life;
    }

    /**
     * 空气质量二楼下方
     */
    public ConfigEntity getAqiLifeEntity() {
        return getOpenConfigBean().ad_aqi_life;
    }


    /**
     * 台风实时路径左侧中部活动位
     */
    public ConfigEntity getOperateDeskInteraction() {
        return getOpenConfigBean().operate_desk_interaction;
    }

    /**
     * 24小时天气预报下方
     */
    public ConfigEntity getHour24Day15Entity() {
        return getOpenConfigBean().ad_hour24_day15;
    }

    /**
     * 15天天气预报下方
     */
    public ConfigEntity getDay15DetailEntity() {
        return getOpenConfigBean().ad_day15_detail;
    }

    /**
     * 直播天气预报上方
     */
    public ConfigEntity getLiveWeatherEntity() {
        return getOpenConfigBean().ad_live_weather;
    }

    /**
     * 首页右侧固定浮窗(新版本)
     */
    public ConfigEntity getOperateFloatingWindowEntity() {
        return getOpenConfigBean().operate_floating_window_newversion;
    }

    /**
     * 首页右上点亮位置
     */
    public ConfigEntity getOperateHomeRightTopEntity(){
        return getOpenConfigBean().operate_home_right_top;
    }

    /**
     * Reads ad_home_interaction from the open-config section, returning null when that entry is
     * absent.
     */
    public ConfigEntity getHomeInteractionEntity(){
        return getOpenConfigBean().ad_home_interaction;
    }


    /**
     * 每日15天预报广告位
     */
    public ConfigEntity getWeatherForecastEntity(){
        return getOpenConfigBean().ad_weather_forecast_above;
    }
    /**
     * 语音播播报
     */
    public ConfigEntity getOperateVoiceUpEntity() {
        return getOpenConfigBean().operate_voice_up;
    }

    /**
     * 启动页热启动
     */
    public ConfigEntity getSplashHotEntity() {
        return getOpenConfigBean().ad_splash_hot;
    }

    /**
     * 平板开屏广告
     */
    public ConfigEntity getOperateTabScreenEntity() {
        return getOpenConfigBean().operate_tab_screen;
    }

    /**
     * 台风列表页开屏广告
     */
    public ConfigEntity getOperateTyphoonEntity() {
        return getOpenConfigBean().operate_typhoon;
    }

}
