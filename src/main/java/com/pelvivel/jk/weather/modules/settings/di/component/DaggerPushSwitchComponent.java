/*
 * Builds what SettingsActivity needs to receive a PushSwitchPresenter. The builder collects an
 * AppComponent and a PushSwitchContract.View, and build() refuses to continue unless both are set.
 * initialize() wraps each needed AppComponent accessor in a small Provider, then feeds them and
 * the view into the model and presenter factories. Both factories are wrapped in DoubleCheck, so
 * each is created once per component. inject() pulls the presenter and assigns it to the
 * activity's presenter field.
 */
package com.pelvivel.jk.weather.modules.settings.di.component;

import android.app.Application;

import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.agile.frame.di.component.AppComponent;
import com.agile.frame.http.imageloader.ImageLoader;
import com.agile.frame.integration.AppManager;
import com.agile.frame.integration.IRepositoryManager;
import com.pelvivel.jk.weather.modules.settings.mvp.contract.PushSwitchContract;
import com.pelvivel.jk.weather.modules.settings.mvp.model.PushSwitchModel;
import com.pelvivel.jk.weather.modules.settings.mvp.model.PushSwitchModel_Factory;
import com.pelvivel.jk.weather.modules.settings.mvp.presenter.PushSwitchPresenter;
import com.pelvivel.jk.weather.modules.settings.mvp.presenter.PushSwitchPresenter_Factory;
import com.pelvivel.jk.weather.modules.settings.mvp.ui.activity.SettingsActivity;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPushSwitchComponent implements PushSwitchComponent {
  public AppManagerProvider appManagerProvider;

  public ApplicationProvider applicationProvider;

  /**
   * DoubleCheck-wrapped, so the first get() builds the presenter and every later get(), across
   * repeated inject() calls, returns that same instance.
   */
  public Provider<PushSwitchPresenter> pushSwitchPresenterProvider;

  public ImageLoaderProvider imageLoaderProvider;

  /**
   * Always yields the exact view object passed to the builder.
   */
  public Provider<PushSwitchContract.View> viewProvider;

  public RxErrorHandlerProvider rxErrorHandlerProvider;

  public Provider<PushSwitchModel> pushSwitchModelProvider;

  public GsonProvider gsonProvider;

  public RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Reached through build(), which has already checked that appComponent and view are non-null.
   */
  public DaggerPushSwitchComponent(DaggerPushSwitchComponentBuilder builder) {

    initialize(builder);
  }

  public static PushSwitchComponent.Builder builder() {
    return new DaggerPushSwitchComponentBuilder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final DaggerPushSwitchComponentBuilder builder) {
    // Order matters: the model's providers must exist before the model factory, and the model
    // provider before the presenter factory. Creating these wrappers does not call AppComponent;
    // its accessors run only when get() is called.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.pushSwitchModelProvider =
        DoubleCheck.provider(PushSwitchModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The raw Provider cast passes the model provider through unchecked, which is what the
    // SuppressWarnings on this method covers.
    this.pushSwitchPresenterProvider =
        DoubleCheck.provider(
            PushSwitchPresenter_Factory.create(
                (Provider) pushSwitchModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  /**
   * The returned instance is ignored by inject().
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // This get() is the first point where the model and presenter are actually constructed, and
    // where the AppComponent accessors are invoked.
    BaseActivity_MembersInjector.injectMPresenter(instance, pushSwitchPresenterProvider.get());
    return instance;
  }

  private static final class DaggerPushSwitchComponentBuilder implements PushSwitchComponent.Builder {
    public AppComponent appComponent;

    public PushSwitchContract.View view;

    public DaggerPushSwitchComponentBuilder() {}

    @Override
    public DaggerPushSwitchComponentBuilder appComponent(AppComponent appComponent) {
      // checkNotNull throws at once on a null argument, so the checks in build() only catch a
      // setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerPushSwitchComponentBuilder view(PushSwitchContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PushSwitchComponent build() {
      // Each missing dependency is reported with an IllegalStateException naming its type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(PushSwitchContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerPushSwitchComponent(this);
    }
  }

  /**
   * Forwards to the AppComponent accessor on every get() without caching it, and throws if that
   * accessor returns null. The other provider classes below follow the same pattern.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    public final AppComponent appComponent;

    public AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Supplies the Application to both the model and the presenter factories.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    public final AppComponent appComponent;

    public GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // Used only by the model factory.
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    public final AppComponent appComponent;

    public ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      // Used only by the presenter factory.
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    public final AppComponent appComponent;

    public RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // The repository manager goes to the model factory alone.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    public final AppComponent appComponent;

    public RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Passed to the presenter factory for its error handling dependency.
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
