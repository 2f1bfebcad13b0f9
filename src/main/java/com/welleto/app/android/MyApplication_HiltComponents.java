/*
 * Declares the app's component tree: a singleton root, a retained-activity component under it, and
 * under that the activity and view-model components. Fragment, view and service components sit
 * below them. Each builder module names one subcomponent as a child and binds that child's Builder
 * to Hilt's matching builder interface, so a parent can create its children on request. Each view
 * model's key module is installed in the retained component, and its binds module is installed in
 * the view-model component that holds the actual providers. Scope annotations tie each component's
 * cached objects to the lifetime of whatever owns that component.
 */
package com.welleto.app.android;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.welleto.app.host.MainActivity_GeneratedInjector;

import com.welleto.di.NetworkModule;
import com.welleto.presentation.common.viewmodels.AAQViewModel_HiltModules;
import com.welleto.presentation.common.viewmodels.FlowSettingsViewModel_HiltModules;
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel_HiltModules;
import com.welleto.presentation.common.viewmodels.ToolbarViewModel_HiltModules;
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel_HiltModules;
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel_HiltModules;
import com.welleto.presentation.ui.inspirationScreen.InspirationScreenViewModel_HiltModules;
import com.welleto.presentation.ui.regularGuideListScreen.RegularGuideListScreenViewModel_HiltModules;
import com.welleto.presentation.common.viewmodels.UpdateViewModel_HiltModules;
import com.welleto.presentation.ui.forgotPasswordScreen.ForgotPasswordViewModel_HiltModules;
import com.welleto.presentation.ui.loginScreen.LoginViewModel_HiltModules;
import com.welleto.presentation.ui.otpVerification.OTPVerificationViewModel_HiltModules;
import com.welleto.presentation.ui.signupScreen.SignUpViewModel_HiltModules;
import com.welleto.presentation.ui.splashScreen.SplashViewModel_HiltModules;
import com.welleto.presentation.ui.profileScreen.ProfileScreenViewModel_HiltModules;
import com.welleto.presentation.ui.inboxScreen.InboxScreenViewModel_HiltModules;
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel_HiltModules;
import com.welleto.presentation.ui.permissionsScreen.PermissionsScreenViewModel_HiltModules;
import com.welleto.presentation.common.viewmodels.TooltipViewModel_HiltModules;
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel_HiltModules;
import com.welleto.presentation.ui.endGuideScreen.EndGuideViewModel_HiltModules;
import com.welleto.presentation.ui.creativeGalleryScreen.CreativeGalleryViewModel_HiltModules;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import javax.inject.Singleton;

public final class MyApplication_HiltComponents {
  /**
   * Private, so this holder cannot be instantiated from outside; it only groups the nested
   * component and module types.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Installed in the retained component, so ActivityC becomes that component's child, and its
   * Builder is exposed under the ActivityComponentBuilder type that the activity's component
   * manager asks for.
   */
  @Module(subcomponents = ActivityC.class)
  public interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * One component per activity, with activity-scoped bindings. It can inject MainActivity and
   * supplies the pieces the activity's default view-model factory needs. Through its two builder
   * modules it can also create fragment and view children.
   */
  @Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class, HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
    // Builder for FragmentC instances, each belonging to a fragment hosted in this activity.
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Returns the view model keys contributed by the key modules in the parent retained component;
    // the activity factory uses the set to tell which view models Hilt should create.
    @Override
    @HiltViewModelMap.KeySet
    public abstract Set<String> getViewModelKeys();

    // Builder for ViewC instances, each belonging to a view attached directly to this activity.
    public abstract ViewComponentBuilder viewComponentBuilder();

    // The activity must be passed through activity() before build(), because it is a required
    // bound instance. From then on it can be injected anywhere inside this component.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(@BindsInstance Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * One component per fragment, as a child of ActivityC, so fragment bindings can use
   * activity-scoped and wider-scoped objects; it can create ViewWithFragmentC children for views
   * inside the fragment.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent {
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
      FragmentComponent build();

      /**
       * The fragment becomes a bound instance that is injectable inside this component; build()
       * requires it to be set first.
       */
      FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
    }
  }

  /**
   * View component created beneath a fragment, so views inside fragments can reach fragment
   * bindings as well as activity bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(@BindsInstance View view);
    }
  }

  /**
   * View component created directly beneath an activity; it has no fragment ancestor, so fragment
   * bindings are not reachable from it.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(@BindsInstance View view);
    }
  }

  /**
   * Installed in the singleton component, so ActivityRetainedC is its child and can be built
   * through the ActivityRetainedComponentBuilder type.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  public interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * One component per activity that outlives configuration changes. It is the parent of ActivityC
   * and ViewModelC. Because each view model's key module is installed here, ActivityC, as a child,
   * can read the full key set, while the providers themselves stay in ViewModelC.
   */
  @Subcomponent(modules = {ActivityCBuilderModule.class, ViewModelCBuilderModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      AAQViewModel_HiltModules.KeyModule.class, GuideInfoViewModel_HiltModules.KeyModule.class,
      HomeScreenViewModel_HiltModules.KeyModule.class, ToolbarViewModel_HiltModules.KeyModule.class,
      FlowSettingsViewModel_HiltModules.KeyModule.class, SplashViewModel_HiltModules.KeyModule.class,
      GalleryScreenViewModel_HiltModules.KeyModule.class, InspirationScreenViewModel_HiltModules.KeyModule.class,
      RegularGuideListScreenViewModel_HiltModules.KeyModule.class,
      UpdateViewModel_HiltModules.KeyModule.class, ProfileScreenViewModel_HiltModules.KeyModule.class,
      InboxScreenViewModel_HiltModules.KeyModule.class, MessagesScreenViewModel_HiltModules.KeyModule.class,
      ForgotPasswordViewModel_HiltModules.KeyModule.class, LoginViewModel_HiltModules.KeyModule.class,
      OTPVerificationViewModel_HiltModules.KeyModule.class, SignUpViewModel_HiltModules.KeyModule.class,
      PermissionsScreenViewModel_HiltModules.KeyModule.class,
      TooltipViewModel_HiltModules.KeyModule.class, StepsScreenViewModel_HiltModules.KeyModule.class,
      EndGuideViewModel_HiltModules.KeyModule.class, CreativeGalleryViewModel_HiltModules.KeyModule.class})
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Called by the activity's component manager to start building the ActivityC for a new
    // activity instance.
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    // Requires the SavedStateHandleHolder, which then becomes available to the retained component
    // and to the view-model components below it.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();

      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(@BindsInstance SavedStateHandleHolder savedStateHandleHolder);
    }
  }

  /**
   * Installed in the retained component, so a ViewModelC can be created for each view model while
   * that component is alive.
   */
  @Module(subcomponents = ViewModelC.class)
  public interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * One component per view model instance, scoped to that view model. The binds modules contribute
   * providers keyed by view model name, and the factory looks those keys up in the maps below.
   */
  @Subcomponent(modules = {HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      AAQViewModel_HiltModules.BindsModule.class, GuideInfoViewModel_HiltModules.BindsModule.class,
      HomeScreenViewModel_HiltModules.BindsModule.class, ToolbarViewModel_HiltModules.BindsModule.class,
      FlowSettingsViewModel_HiltModules.BindsModule.class, SplashViewModel_HiltModules.BindsModule.class,
      GalleryScreenViewModel_HiltModules.BindsModule.class, InspirationScreenViewModel_HiltModules.BindsModule.class,
      RegularGuideListScreenViewModel_HiltModules.BindsModule.class,
      UpdateViewModel_HiltModules.BindsModule.class, ProfileScreenViewModel_HiltModules.BindsModule.class,
      InboxScreenViewModel_HiltModules.BindsModule.class, MessagesScreenViewModel_HiltModules.BindsModule.class,
      ForgotPasswordViewModel_HiltModules.BindsModule.class, LoginViewModel_HiltModules.BindsModule.class,
      OTPVerificationViewModel_HiltModules.BindsModule.class, SignUpViewModel_HiltModules.BindsModule.class,
      PermissionsScreenViewModel_HiltModules.BindsModule.class,
      TooltipViewModel_HiltModules.BindsModule.class, StepsScreenViewModel_HiltModules.BindsModule.class,
      EndGuideViewModel_HiltModules.BindsModule.class, CreativeGalleryViewModel_HiltModules.BindsModule.class})
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Holds the entries for view models built with assisted injection; the keys follow the same
    // naming as the provider map.
    @Override
    @HiltViewModelAssistedMap
    public abstract Map<String, Object> getHiltViewModelAssistedMap();

    // Maps view model keys to providers. The factory calls the provider whose key matches the
    // requested view model, and each call builds a new instance inside this component.
    @Override
    @HiltViewModelMap
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

    // savedStateHandle and viewModelLifecycle are required bound instances, so the factory must
    // set both before build() for each new view model.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * Installed in ActivityC, so views attached directly to an activity get ViewC children.
   */
  @Module(subcomponents = ViewC.class)
  public interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views inside a fragment get ViewWithFragmentC children.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  public interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment's component is a child of its activity's component.
   */
  @Module(subcomponents = FragmentC.class)
  public interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in the singleton component, so services get components that see singleton bindings
   * directly, with no activity in between.
   */
  @Module(subcomponents = ServiceC.class)
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * One component per service, with service-scoped bindings; the service must be bound through
   * service() before build().
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(@BindsInstance Service service);
    }
  }

  /**
   * Root component, one per application. The context module supplies the application Context and
   * NetworkModule supplies the network bindings. The two builder modules let it create
   * retained-activity and service children. It injects MyApplication and hands out the retained
   * builder that activity managers use.
   */
  @Component(modules = {ApplicationContextModule.class, ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      NetworkModule.class})
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    // A multibound set of Boolean flags under the fix qualifier. It is empty when no installed
    // module contributes a value.
    @FragmentGetContextFix.DisableFragmentGetContextFix
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    // Used by each activity's retained component manager to create that activity's
    // ActivityRetainedC.
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    // Used to create a ServiceC for each service that asks for injection.
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }
}
