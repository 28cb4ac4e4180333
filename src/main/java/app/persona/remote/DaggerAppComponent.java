/*
 * Builds a tree of dependency-injection components with Dagger's DoubleCheck, Preconditions and
 * MapBuilder helpers, rooted in an application component that creates network objects and
 * data-source repositories lazily, once each. From it, builders derive service, activity-retained,
 * activity, fragment and view-model components; each implementation keeps references to its
 * parents rather than copies of their objects. Each SwitchingProvider maps an integer id to one
 * constructor call and reads its parent's provider fields only when get() runs, so every component
 * must finish initialize before the first get(). Activity and fragment components hand out a
 * view-model map keyed by class-name strings, whose providers build a new view model per call from
 * the shared app-level repositories. MyApplication and ImeService are the only injection targets
 * that get fields set here.
 */
package app.persona.remote;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import cc.dralavo.qinkey.app.MyApplication;
import cc.dralavo.qinkey.network.base.HttpServiceHelper;
import cc.dralavo.qinkey.ui.component.challenge.ChallengeMainActivity;
import cc.dralavo.qinkey.ui.component.challenge.ChallengeSuggestionActivity;
import cc.dralavo.qinkey.ui.component.challenge.ChallengeViewModel;
import cc.dralavo.qinkey.ui.component.challenge.ChallengingActivity;
import cc.dralavo.qinkey.ui.component.chat.ChatActivity;
import cc.dralavo.qinkey.ui.component.chat.ChatViewModel;
import cc.dralavo.qinkey.ui.component.chat.FlagAndStartViewModel;
import cc.dralavo.qinkey.ui.component.config.ConfigViewModel;
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetActivity;
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetViewModel;
import cc.dralavo.qinkey.ui.component.home.HomeActivity;
import cc.dralavo.qinkey.ui.component.home.main.ActivityViewModel;
import cc.dralavo.qinkey.ui.component.home.main.MainFragment;
import cc.dralavo.qinkey.ui.component.home.main.MainViewModel;
import cc.dralavo.qinkey.ui.component.home.my.MyCenterActivity;
import cc.dralavo.qinkey.ui.component.home.my.MyFragment;
import cc.dralavo.qinkey.ui.component.home.more.MoreFragment;
import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingFragment;
import cc.dralavo.qinkey.ui.component.home.more.MoreViewModel;
import cc.dralavo.qinkey.ui.component.home.setting.SetChatRelativeActivity;
import cc.dralavo.qinkey.ui.component.initStep.GenerateKeyboardActivity;
import cc.dralavo.qinkey.ui.component.initStep.LoginGuideActivity;
import cc.dralavo.qinkey.ui.component.initStep.OpenKeyboardActivity;
import cc.dralavo.qinkey.ui.component.initStep.OpenPermissionActivity;
import cc.dralavo.qinkey.ui.component.initStep.SelectBirthdayActivity;
import cc.dralavo.qinkey.ui.component.initStep.SelectSexActivity;
import cc.dralavo.qinkey.ui.component.initStep.selectFlag.SelectFlagActivity;
import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService;
import cc.dralavo.qinkey.ui.component.login.BindPhoneActivity;
import cc.dralavo.qinkey.ui.component.login.LoginCodeActivity;
import cc.dralavo.qinkey.ui.component.login.LoginDialogActivity;
import cc.dralavo.qinkey.ui.component.login.LoginViewModel;
import cc.dralavo.qinkey.ui.component.login.OneKeyLoginMainActivity;
import cc.dralavo.qinkey.ui.component.login.PhoneLoginActivity;
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel;
import cc.dralavo.qinkey.ui.component.login.WeiXinLoginActivity;
import cc.dralavo.qinkey.ui.component.my.PushViewModel;
import cc.dralavo.qinkey.ui.component.pay.ActivityPayActivity;
import cc.dralavo.qinkey.ui.component.pay.BasePayViewModel;
import cc.dralavo.qinkey.ui.component.pay.PayActivity;
import cc.dralavo.qinkey.ui.component.pay.PayViewModel;
import cc.dralavo.qinkey.ui.component.splash.SplashActivity;
import cc.dralavo.qinkey.ui.component.splash.SplashViewModel;
import cc.dralavo.qinkey.ui.component.tagSetting.LoveTagSettingActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.MyTagActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel;
import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingViewModel;
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagCareerActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagDetailActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagHeadActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagHobbyActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagListActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagNameActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagNickNameActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagPersonalTagActivity;
import cc.dralavo.qinkey.ui.component.tagSetting.specialTag.SpecialTagSexActivity;
import cc.dralavo.qinkey.ui.component.webview.CommentVipActivity;
import cc.dralavo.qinkey.ui.component.webview.ServiceChatActivity;
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;

import app.persona.remote.b2;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.persona.remote.d2;
import app.persona.remote.e2;
import app.persona.remote.hk1;
import app.persona.remote.ik1;
import app.persona.remote.im;
import app.persona.remote.j60;
import app.persona.remote.l1;
import app.persona.remote.uw;
import app.persona.remote.x41;

/**
 * Holds only nested static classes and the static builder() entry point; a component tree is
 * started with builder().contextModule(...).build().
 */
public abstract class DaggerAppComponent {

    // region appComponent的实现类
    public static final class AppComponentImpl extends AppSingletonComponent {
        /**
         * Application-level component. Each provider field is named by what it holds, and the id
         * set in initialize picks its case in SwitchingProvider.
         */
        public final AppComponentImpl self = this;
        /**
         * Both modules stay fixed for the life of this component. SwitchingProvider reads
         * appModule for ids 2, 3 and 4, and contextModule for ids 2 and 3, each time it builds one
         * of those objects; DoubleCheck limits that to once per provider.
         */
        public final NetworkModule appModule;
        public final ApplicationContextModule contextModule;
        /**
         * The four infrastructure providers are each wrapped by DoubleCheck in initialize, so
         * every repository receives the same HttpService, HttpServiceHelper and CoroutineContext
         * instances. For example, requesting PaymentRepository (id 5) and then ChallengeRepository
         * (id 7) constructs HttpService once, during the first request.
         */
        public Provider<Object> httpServiceProvider;
        public Provider<Object> httpServiceHelperProvider;
        public Provider<Object> coroutineContextProvider;
        /**
         * Read by case 2 in this class, so on a fresh component the checker is built when
         * HttpServiceHelper is first requested, not when the component is created.
         */
        public Provider<Object> connectivityCheckerProvider;
        /**
         * Each *Factory field is a bare switching provider, and the field paired with it is that
         * factory passed through DoubleCheck.provider: ids 0 and 5 to 9.
         */
        public Provider<Object> paymentRepositoryFactory;
        /**
         * This single PaymentRepository is handed to ActivityViewModel, BasePayViewModel,
         * MainViewModel, PayViewModel and ImeService; all of them built from one AppComponentImpl
         * share it.
         */
        public Provider<Object> paymentRepositoryProvider;
        public Provider<Object> userRemoteRepositoryFactory;
        /**
         * This shared UserRemoteRepository goes to BasePayViewModel, LoginViewModel,
         * UserInfoViewModel, ImeService and the three field-less view models with ids 16 to 18 in
         * ViewModelComponentImpl.
         */
        public Provider<Object> userRemoteRepositoryProvider;
        public Provider<Object> challengeRepositoryFactory;
        /**
         * ChallengeViewModel (view-model id 2) is the one reader of this provider in this class
         * tree.
         */
        public Provider<Object> challengeRepositoryProvider;
        public Provider<Object> personaRemoteSourceFactory;
        /**
         * One PersonaRemoteSource is shared by ChatViewModel, FlagAndStartViewModel,
         * SpecialFlagViewModel, TagSettingViewModel and ImeService.
         */
        public Provider<Object> personaRemoteSourceProvider;
        public Provider<Object> taskRepositoryFactory;
        /**
         * PushViewModel (view-model id 10) is the one reader of the memoized TaskRepository here.
         */
        public Provider<Object> taskRepositoryProvider;
        public Provider<Object> contentRepositoryFactory;
        /**
         * Besides the readers listed at injectMyApplication, MoreViewModel (id 15) and
         * my.MyViewModel (id 16) also receive this same ContentRepository.
         */
        public Provider<Object> contentRepositoryProvider;

        /**
         * Both module fields are assigned before initialize runs, and initialize fills every
         * provider field. Any get() that arrives after construction therefore finds the modules
         * and all providers set.
         */
        public AppComponentImpl(
                NetworkModule appModule,
                ApplicationContextModule contextModule) {
            this.appModule = appModule;
            this.contextModule = contextModule;

            // Keep this as the last step of the constructor. SwitchingProvider.get dereferences
            // sibling provider fields at call time, so a get() that reached a still-unassigned
            // field would throw NullPointerException.
            initialize(appModule, contextModule);
        }

        /**
         * A single class stands in for ten factories, with the id choosing which object get()
         * builds. It holds the component rather than the dependencies themselves, so it reads
         * sibling provider fields at call time and caches nothing; caching comes only from the
         * DoubleCheck wrapping done in initialize.
         */
        public static final class SwitchingProvider implements Provider<Object> {
            public final AppComponentImpl appComponent;
            public final int id;

            public SwitchingProvider(AppComponentImpl appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // Ids 1 to 4 build the shared infrastructure, and ids 0 and 5 to 9 build a
                // repository from those same three shared dependencies; every call constructs a
                // new object for its id.
                switch (id) {
                    case 0:
                        // Arguments are evaluated left to right. On a fresh component, a first
                        // ContentRepository request enters ids 0, 1, 2, 3 and 4 in that order and
                        // completes them as 1, 3, 2, 4, 0, because the helper (2) pulls the
                        // checker (3) before it returns. Calling contentRepositoryFactory.get()
                        // directly builds a second ContentRepository, but it still shares the
                        // three memoized dependencies.
                        return new ContentRepository(
                                (HttpService) appComponent.httpServiceProvider.get(),
                                (HttpServiceHelper) appComponent.httpServiceHelperProvider.get(),
                                (CoroutineContext) appComponent.coroutineContextProvider.get());
                    case 1:
                        // HttpService takes no arguments, so it has no dependency on either module
                        // or on the other providers.
                        return new HttpService();
                    case 2:
                        // The helper's factory receives the network module, the application
                        // context from contextModule and the memoized ConnectivityChecker. The
                        // first helper request therefore also triggers case 3, unless the checker
                        // already exists.
                        return NetworkModuleHttpServiceHelperFactory.provide(
                                appComponent.appModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule),
                                (ConnectivityChecker) appComponent.connectivityCheckerProvider.get());
                    case 3:
                        // ConnectivityChecker and HttpServiceHelper both take their context
                        // argument from contextModule through ApplicationContextModule_ProvideContextFactory.provideContext.
                        return NetworkModuleConnectivityCheckerFactory.provide(
                                appComponent.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));
                    case 4:
                        // The coroutine context comes from the network module alone and does not
                        // touch contextModule or any other provider.
                        return NetworkModuleCoroutineContextFactory.provide(appComponent.appModule);
                    case 5:
                        // Takes the same three arguments in the same order as case 0. The casts
                        // mean each provider must still yield HttpService, HttpServiceHelper and
                        // CoroutineContext respectively, or get() fails with ClassCastException.
                        return new PaymentRepository(
                                (HttpService) appComponent.httpServiceProvider.get(),
                                (HttpServiceHelper) appComponent.httpServiceHelperProvider.get(),
                                (CoroutineContext) appComponent.coroutineContextProvider.get());
                    case 6:
                        // The instance built here reaches view models and ImeService through a
                        // UserDataSource cast, so UserRemoteRepository has to stay assignable to
                        // that type.
                        return new UserRemoteRepository(
                                (HttpService) appComponent.httpServiceProvider.get(),
                                (HttpServiceHelper) appComponent.httpServiceHelperProvider.get(),
                                (CoroutineContext) appComponent.coroutineContextProvider.get());
                    case 7:
                        return new ChallengeRepository(
                                (HttpService) appComponent.httpServiceProvider.get(),
                                (HttpServiceHelper) appComponent.httpServiceHelperProvider.get(),
                                (CoroutineContext) appComponent.coroutineContextProvider.get());
                    case 8:
                        // Built here and cast to PersonaDataSource by its readers; like every
                        // other repository case, it becomes a singleton only through
                        // personaRemoteSourceProvider.
                        return new PersonaRemoteSource(
                                (HttpService) appComponent.httpServiceProvider.get(),
                                (HttpServiceHelper) appComponent.httpServiceHelperProvider.get(),
                                (CoroutineContext) appComponent.coroutineContextProvider.get());
                    case 9:
                        return new TaskRepository(
                                (HttpService) appComponent.httpServiceProvider.get(),
                                (HttpServiceHelper) appComponent.httpServiceHelperProvider.get(),
                                (CoroutineContext) appComponent.coroutineContextProvider.get());
                    default:
                        // initialize creates ids 0 to 9 only, so this branch is reached only by a
                        // SwitchingProvider constructed elsewhere with some other id.
                        throw new AssertionError(id);
                }
            }
        }

        @Override
        public void inject(MyApplication application) {
            // Member injection of the application is the only injection performed at this level.
            // This override discards the instance that injectMyApplication returns.
            injectMyApplication(application);
        }

        @Override
        public x41 b() {
            // Each call returns a new, unconfigured builder that points at this component; a
            // Service must be passed to a() before build() or build() throws.
            return new ServiceComponentBuilder(self);
        }

        @Override
        public Set c() {
            // Returns an immutable empty set on every call; nothing is collected into it.
            return Collections.emptySet();
        }

        /**
         * The module parameters repeat the fields the constructor has already assigned; the
         * SwitchingProviders read the fields, not these parameters.
         */
        public final void initialize(
                final NetworkModule appModule,
                final ApplicationContextModule contextModule) {
            // Assignment order inside initialize does not matter, because providers resolve their
            // dependencies lazily. For example, httpServiceHelperProvider reads
            // connectivityCheckerProvider only when its own get() runs, which is after initialize
            // has returned.
            this.httpServiceProvider = DoubleCheck.provider(new SwitchingProvider(self, 1));
            this.connectivityCheckerProvider = DoubleCheck.provider(new SwitchingProvider(self, 3));
            this.httpServiceHelperProvider = DoubleCheck.provider(new SwitchingProvider(self, 2));
            this.coroutineContextProvider = DoubleCheck.provider(new SwitchingProvider(self, 4));
            // Fields come in pairs: the memoized field must wrap its own factory field, so that
            // both resolve to the same id and the memoized one is the shared instance.
            this.contentRepositoryFactory = new SwitchingProvider(self, 0);
            // DoubleCheck caches the first result behind a lock, so two first calls made at the
            // same moment, say from a view model and from ImeService, still end up with one
            // ContentRepository.
            this.contentRepositoryProvider = DoubleCheck.provider(contentRepositoryFactory);
            this.paymentRepositoryFactory = new SwitchingProvider(self, 5);
            this.paymentRepositoryProvider = DoubleCheck.provider(paymentRepositoryFactory);
            this.userRemoteRepositoryFactory = new SwitchingProvider(self, 6);
            this.userRemoteRepositoryProvider = DoubleCheck.provider(userRemoteRepositoryFactory);
            this.challengeRepositoryFactory = new SwitchingProvider(self, 7);
            this.challengeRepositoryProvider = DoubleCheck.provider(challengeRepositoryFactory);
            this.personaRemoteSourceFactory = new SwitchingProvider(self, 8);
            this.personaRemoteSourceProvider = DoubleCheck.provider(personaRemoteSourceFactory);
            this.taskRepositoryFactory = new SwitchingProvider(self, 9);
            // After this line all ten provider fields are non-null; TaskRepository is the last
            // pair because its id, 9, is the highest the app-level switch handles.
            this.taskRepositoryProvider = DoubleCheck.provider(taskRepositoryFactory);
        }

        public final MyApplication injectMyApplication(MyApplication instance) {
            // Reads contentRepositoryProvider, the same field that ConfigViewModel,
            // DeskWidgetViewModel, MainViewModel, SplashViewModel and ImeService read for their
            // ContentDataSource.
            MyApplicationInjector.injectContentDataSource(instance, (ContentDataSource) contentRepositoryProvider.get());
            // Returning the instance allows chaining, but inject(MyApplication), the caller shown
            // here, ignores the result.
            return instance;
        }

        @Override
        public b2 d() {
            // Each call gives out a new retained-component builder; a RetainedViewModelHolder has
            // to be set with a() before build() succeeds.
            return new ActivityRetainedComponentBuilder(self);
        }
    }
    // endregion

    public static Builder builder() {
        // Returns a fresh builder each time; only contextModule must be supplied before build().
        return new Builder();
    }

    public static final class Builder {
        /**
         * Public, and this class has no setter for it; if it is left null, build() replaces it
         * with a new NetworkModule.
         */
        public NetworkModule appModule;
        public ApplicationContextModule contextModule;

        public Builder() {
        }

        public Builder contextModule(ApplicationContextModule contextModule) {
            // A null argument is rejected at once with NullPointerException, so a missing context
            // shows up here rather than later in build().
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public AppSingletonComponent build() {
            // The NetworkModule created here is stored back into the builder. A second build()
            // from the same builder therefore reuses that module instead of making another.
            if (appModule == null) {
                this.appModule = new NetworkModule();
            }
            // Throws IllegalStateException naming ApplicationContextModule when contextModule was
            // never set.
            Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
            // Every build() returns a separate AppComponentImpl with its own memoized
            // repositories. Two components built from one builder share the module objects but not
            // the singletons.
            return new AppComponentImpl(appModule, contextModule);
        }
    }

    // region activityRetainedComponent的实现类
    public static final class ActivityRetainedComponentBuilder implements b2 {
        public final AppComponentImpl appComponent;
        /**
         * Set only through a(); build() refuses to run while it is still null.
         */
        public RetainedViewModelHolder scope;

        public ActivityRetainedComponentBuilder(
                AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder a(RetainedViewModelHolder scope) {
            // Null is rejected with NullPointerException before the builder stores anything.
            this.scope = Preconditions.checkNotNull(scope);
            return this;
        }

        @Override
        public AppActivityRetainedComponent build() {
            // Throws IllegalStateException naming RetainedViewModelHolder when a() was not called
            // first.
            Preconditions.checkBuilderRequirement(scope, RetainedViewModelHolder.class);
            // Every retained component built shares the same AppComponentImpl, and with it all
            // app-level singletons.
            return new ActivityRetainedComponentImpl(appComponent, scope);
        }
    }

    public static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedComponentImpl self = this;
        /**
         * Memoized per retained component, so repeated a() calls return the same object for as
         * long as this component is kept.
         */
        public Provider<Object> scopeProvider;

        public ActivityRetainedComponentImpl(
                AppComponentImpl appComponent,
                RetainedViewModelHolder scope) {
            this.appComponent = appComponent;

            // As at the app level, initialize must complete before a() calls scopeProvider.get().
            initialize(scope);
        }

        public static final class SwitchingProvider implements Provider<Object> {
            public final AppComponentImpl appComponent;
            /**
             * Kept for symmetry with the other SwitchingProviders; case 0 uses neither this field
             * nor appComponent.
             */
            public final ActivityRetainedComponentImpl retainedComponent;
            public final int id;

            public SwitchingProvider(
                    AppComponentImpl appComponent,
                    ActivityRetainedComponentImpl retainedComponent,
                    int id) {
                this.appComponent = appComponent;
                this.retainedComponent = retainedComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        // d2.a() runs once per retained component, because scopeProvider wraps
                        // this provider in DoubleCheck.
                        return d2.a();
                    default:
                        // Reached only if a provider is created with an id other than 0, the
                        // single id initialize uses.
                        throw new AssertionError(id);
                }
            }
        }

        @Override
        public e2 a() {
            // The cast to e2 relies on the value returned by case 0. Each call after the first
            // returns the cached object.
            return (e2) scopeProvider.get();
        }

        public final void initialize(RetainedViewModelHolder scope) {
            // Passing self lets the provider reach back to this component; 0 is the only id its
            // switch accepts.
            this.scopeProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, self, 0));
        }

        @Override
        @SuppressWarnings("rawtypes")
        public l1 b() {
            // Each call makes a new activity builder. Every activity component built from it
            // points at this same retained component, so they all see one scopeProvider instance.
            return new ActivityComponentBuilder(appComponent, self);
        }
    }
    // endregion

    // region ActivityComponent的实现类
    public static final class ActivityComponentBuilder implements l1 {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        /**
         * Set only through a(); build() requires it to be non-null.
         */
        public Activity activity;

        public ActivityComponentBuilder(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            // Rejects null at once with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public AppActivityComponent build() {
            // Throws IllegalStateException naming Activity when a() was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Each build() yields a new activity component that references the shared app and
            // retained components.
            return new ActivityComponentImpl(appComponent, retainedComponent, activity);
        }
    }

    public static final class ActivityComponentImpl extends AppActivityComponent {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public final ActivityComponentImpl self = this;

        public ActivityComponentImpl(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl retainedComponent,
                Activity activityParam) {
            this.appComponent = appComponent;
            // Only the parent components are stored as fields, and a() and O() pass them on to the
            // builders they create.
            this.retainedComponent = retainedComponent;

        }

        @Override
        public ViewModelFactories.InternalFactoryFactory a() {
            // Each call builds a new supplier map and a new ViewModelComponentBuilder, and passes
            // both to im.a. That builder still needs a SavedStateHandle through a() and an ik1
            // through b() before its build() can produce view-model providers.
            return im.a(
                    getViewModelSuppliers(), new ViewModelComponentBuilder(appComponent, retainedComponent));
        }

        /**
         * Holds 19 distinct keys: 15 constant strings and four getName() results. Each constant
         * equals the fully qualified name of an imported view-model class, so moving or renaming
         * one of those classes means updating its string in both name classes.
         */
        public Map getViewModelSuppliers() {
            // These keys must be the same set as the ones in ViewModelComponentImpl.a(). Values
            // here come from the *KeyFactory.provide() calls, not from view-model providers.
            return j60.a(
                    MapBuilder.<String, Object>newMapBuilder(15)
                            .put(ActivityViewModelClassNames.ACTIVITY_VIEW_MODEL, ActivityViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.BASE_PAY_VIEW_MODEL, BasePayViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.CHALLENGE_VIEW_MODEL, ChallengeViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.CHAT_VIEW_MODEL, ChatViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.CONFIG_VIEW_MODEL, ConfigViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.DESK_WIDGET_VIEW_MODEL, DeskWidgetViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.FLAG_AND_START_VIEW_MODEL, FlagAndStartViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.LOGIN_VIEW_MODEL, LoginViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.MAIN_VIEW_MODEL, MainViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.PAY_VIEW_MODEL, PayViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.PUSH_VIEW_MODEL, PushViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.SPECIAL_FLAG_VIEW_MODEL, SpecialFlagViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.SPLASH_VIEW_MODEL, SplashViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.TAG_SETTING_VIEW_MODEL, TagSettingViewModelKeyFactory.provide())
                            .put(ActivityViewModelClassNames.USER_INFO_VIEW_MODEL, UserInfoViewModelKeyFactory.provide())
                            .put(MoreViewModel.class.getName(), ViewModelKeyFactory.provide())
                            .put(cc.dralavo.qinkey.ui.component.my.MyViewModel.class.getName(), ViewModelKeyFactory.provide())
                            .put(cc.dralavo.qinkey.ui.component.login.phoneLogin.LoginViewModel.class.getName(), ViewModelKeyFactory.provide())
                            .put(cc.dralavo.qinkey.ui.component.login.bindPhone.BindPhoneViewModel.class.getName(), ViewModelKeyFactory.provide())
                            .build());
        }

        /**
         * Plain strings rather than class literals; each value matches its ViewModelClassNames
         * counterpart field for field, which is what keeps the two maps' key sets aligned. The
         * fields are public static but not final, so an assignment at runtime would change only
         * maps built from this class afterwards.
         */
        public abstract static class ActivityViewModelClassNames {
            public static String USER_INFO_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.login.UserInfoViewModel";
            public static String BASE_PAY_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.pay.BasePayViewModel";
            public static String CHAT_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.chat.ChatViewModel";
            public static String MAIN_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.home.main.MainViewModel";
            public static String PUSH_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.my.PushViewModel";
            public static String CONFIG_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.config.ConfigViewModel";
            public static String FLAG_AND_START_VIEW_MODEL =
                    "cc.dralavo.qinkey.ui.component.chat.FlagAndStartViewModel";
            public static String LOGIN_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.login.LoginViewModel";
            public static String ACTIVITY_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.home.main.ActivityViewModel";
            public static String TAG_SETTING_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.tagSetting.TagSettingViewModel";
            public static String DESK_WIDGET_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.desk.DeskWidgetViewModel";
            public static String SPECIAL_FLAG_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel";
            public static String SPLASH_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.splash.SplashViewModel";
            public static String PAY_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.pay.PayViewModel";
            public static String CHALLENGE_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.challenge.ChallengeViewModel";
        }

        @Override
        @SuppressWarnings("rawtypes")
        public uw O() {
            // Fragment builders created here keep this activity component, and
            // FragmentComponentImpl.a() later delegates to it.
            return new FragmentComponentBuilder(appComponent, retainedComponent, self);
        }

        /**
         * Every activity inject override in this class has an empty body, so a call leaves the
         * activity exactly as it was. Giving one of these activities injected fields would mean
         * writing the assignments in its matching method.
         */
        @Override
        public void injectActivityPayActivity(ActivityPayActivity activityPayActivity) {
        }

        @Override
        public void injectWeiXinLoginActivity(WeiXinLoginActivity weiXinLoginActivity) {
        }

        @Override
        public void injectServiceChatActivity(ServiceChatActivity serviceChatActivity) {
        }

        @Override
        public void injectCommentVipActivity(CommentVipActivity commentVipActivity) {
        }

        @Override
        public void injectWebViewActivity(WebViewActivity webViewActivity) {
        }

        /**
         * The tag-setting and special-tag screens that follow are handled the same way: each
         * receives its activity and sets nothing on it.
         */
        @Override
        public void injectTagSettingActivity(TagSettingActivity tagSettingActivity) {
        }

        @Override
        public void injectSpecialTagHeadActivity(SpecialTagHeadActivity specialTagHeadActivity) {
        }

        @Override
        public void injectSpecialTagNickNameActivity(SpecialTagNickNameActivity specialTagNickNameActivity) {
        }

        @Override
        public void injectSpecialTagSexActivity(SpecialTagSexActivity specialTagSexActivity) {
        }

        @Override
        public void injectSpecialTagCareerActivity(SpecialTagCareerActivity specialTagCareerActivity) {
        }

        @Override
        public void injectSpecialTagNameActivity(SpecialTagNameActivity specialTagNameActivity) {
        }

        @Override
        public void injectSpecialTagHobbyActivity(SpecialTagHobbyActivity specialTagHobbyActivity) {
        }

        @Override
        public void injectSpecialTagDetailActivity(SpecialTagDetailActivity specialTagDetailActivity) {
        }

        @Override
        public void injectSpecialTagListActivity(SpecialTagListActivity specialTagListActivity) {
        }

        @Override
        public void injectLoveTagSettingActivity(LoveTagSettingActivity loveTagSettingActivity) {
        }

        @Override
        public void injectSpecialTagPersonalTagActivity(SpecialTagPersonalTagActivity specialTagPersonalTagActivity) {
        }

        /**
         * The three challenge screens get no fields from here; their view model comes instead from
         * the map built in getViewModelSuppliers.
         */
        @Override
        public void injectChallengeMainActivity(ChallengeMainActivity challengeMainActivity) {
        }

        @Override
        public void injectChallengingActivity(ChallengingActivity challengingActivity) {
        }

        @Override
        public void injectChallengeSuggestionActivity(ChallengeSuggestionActivity challengeSuggestionActivity) {
        }

        /**
         * The onboarding and login screens from here down are likewise empty overrides.
         */
        @Override
        public void injectLoginGuideActivity(LoginGuideActivity loginGuideActivity) {
        }

        @Override
        public void injectLoginCodeActivity(LoginCodeActivity loginCodeActivity) {
        }

        /**
         * Overloaded with the method that takes login.bindPhone.BindPhoneActivity further down.
         * Java chooses between them by the argument's static type, so each screen reaches only its
         * own method.
         */
        @Override
        public void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity) {
        }

        @Override
        public void injectOneKeyLoginMainActivity(OneKeyLoginMainActivity oneKeyLoginMainActivity) {
        }

        @Override
        public void injectChatActivity(ChatActivity chatActivity) {
        }

        @Override
        public void injectSelectFlagActivity(SelectFlagActivity selectFlagActivity) {
        }

        @Override
        public void injectSelectSexActivity(SelectSexActivity selectSexActivity) {
        }

        @Override
        public void injectOpenKeyboardActivity(OpenKeyboardActivity openKeyboardActivity) {
        }

        @Override
        public void injectSelectBirthdayActivity(SelectBirthdayActivity selectBirthdayActivity) {
        }

        @Override
        public void injectOpenPermissionActivity(OpenPermissionActivity openPermissionActivity) {
        }

        @Override
        public void injectGenerateKeyboardActivity(GenerateKeyboardActivity generateKeyboardActivity) {
        }

        @Override
        public void injectDeskWidgetActivity(DeskWidgetActivity deskWidgetActivity) {
        }

        @Override
        public void injectSetChatRelativeActivity(SetChatRelativeActivity setChatRelativeActivity) {
        }

        /**
         * HomeActivity receives nothing here even though its fragments obtain their factory
         * through this component.
         */
        @Override
        public void injectHomeActivity(HomeActivity homeActivity) {
        }

        @Override
        public void injectLoginDialogActivity(LoginDialogActivity loginDialogActivity) {
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
        }

        @Override
        public void injectPayActivity(PayActivity payActivity) {
        }

        @Override
        public void injectMyTagActivity(MyTagActivity myTagActivity) {
        }

        @Override
        public void injectPhoneLoginActivity(PhoneLoginActivity phoneLoginActivity) {
        }

        @Override
        public void injectMyCenterActivity(MyCenterActivity myCenterActivity) {
        }

        /**
         * Parameter types from here down are fully qualified because these activity classes are
         * not imported into this file.
         */
        @Override
        public void injectMyActivity(cc.dralavo.qinkey.ui.component.my.MyActivity myActivity) {
        }

        @Override
        public void injectLoginActivity(cc.dralavo.qinkey.ui.component.login.phoneLogin.LoginActivity loginActivity) {
        }

        /**
         * The fully qualified parameter type keeps this second injectBindPhoneActivity apart from
         * the one taking the imported login.BindPhoneActivity.
         */
        @Override
        public void injectBindPhoneActivity(cc.dralavo.qinkey.ui.component.login.bindPhone.BindPhoneActivity bindPhoneActivity) {
        }

        /**
         * Empty like the others, so the activity passed in is left unchanged.
         */
        @Override
        public void injectChatOriginalActivity(cc.dralavo.qinkey.ui.component.chat.ChatOriginalActivity chatOriginalActivity) {
        }

    }

    public static final class ViewModelComponentBuilder implements hk1 {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public SavedStateHandle savedStateHandle;
        /**
         * Typed ik1; build() requires it together with the SavedStateHandle.
         */
        public ik1 lifecycle;

        public ViewModelComponentBuilder(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl retainedComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ViewModelComponentBuilder a(SavedStateHandle handle) {
            // Null is rejected at once with NullPointerException.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder b(ik1 lifecycle) {
            // Null is rejected at once with NullPointerException, as in a().
            this.lifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public AppViewModelComponent build() {
            // SavedStateHandle is checked first, so when both inputs are missing the
            // IllegalStateException names SavedStateHandle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(lifecycle, ik1.class);
            // Every build() produces a new ViewModelComponentImpl with fresh SwitchingProviders,
            // while the repositories stay shared through appComponent.
            return new ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle, lifecycle);
        }
    }
    // endregion

    // region fragmentComponent的实现类
    public static final class FragmentComponentBuilder implements uw {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public final ActivityComponentImpl activityComponent;

        /**
         * Set only through a(); build() checks that it is non-null.
         */
        public Fragment fragment;

        public FragmentComponentBuilder(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl retainedComponent,
                ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            // Rejects null at once with NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public AppFragmentComponent build() {
            // Throws IllegalStateException naming Fragment when a() was not called first.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // The fragment component reuses the activity component that created its builder in
            // O().
            return new FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment);
        }
    }

    public static final class FragmentComponentImpl extends AppFragmentComponent {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        public final ActivityComponentImpl activityComponent;
        public final FragmentComponentImpl self = this;

        public FragmentComponentImpl(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl retainedComponent,
                ActivityComponentImpl activityComponent,
                Fragment fragmentParam) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;
            // Keeping activityComponent here is what lets a() delegate; the other two parents are
            // stored but not read by these methods.
            this.activityComponent = activityComponent;

        }

        // 复用所属Activity组件的工厂
        @Override
        public ViewModelFactories.InternalFactoryFactory a() {
            // Because this delegates, the fragment sees the same key set as its activity
            // component. Each call still rebuilds the map and the ViewModelComponentBuilder inside
            // ActivityComponentImpl.a().
            return activityComponent.a();
        }

        /**
         * Fragment inject overrides have empty bodies, as the activity ones do, so the fragment
         * passed in is left unchanged.
         */
        @Override
        public void injectMainFragment(MainFragment mainFragment) {
        }

        @Override
        public void injectMyFragment(MyFragment myFragment) {
        }

        @Override
        public void injectMoreFragment(MoreFragment moreFragment) {
        }

        @Override
        public void injectTagSettingFragment(TagSettingFragment tagSettingFragment) {
        }

    }
    // endregion

    // region ViewModelComponent的合适实现类
    public static final class ViewModelComponentImpl extends AppViewModelComponent {
        public final AppComponentImpl appComponent;
        public final ActivityRetainedComponentImpl retainedComponent;
        /**
         * Handed to every SwitchingProvider built below, so it can refer back to this view-model
         * component.
         */
        public final ViewModelComponentImpl self = this;
        /**
         * Unlike the app-level fields, these providers are not passed through DoubleCheck.provider. Every get()
         * therefore constructs a new view model; only the data sources passed into it come from
         * app-level fields.
         */
        public Provider<Object> activityViewModelProvider;
        public Provider<Object> chatViewModelProvider;
        public Provider<Object> configViewModelProvider;
        public Provider<Object> basePayViewModelProvider;
        public Provider<Object> loginViewModelProvider;
        public Provider<Object> payViewModelProvider;
        public Provider<Object> pushViewModelProvider;
        public Provider<Object> challengeViewModelProvider;
        public Provider<Object> tagSettingViewModelProvider;
        public Provider<Object> userInfoViewModelProvider;
        public Provider<Object> deskWidgetViewModelProvider;
        public Provider<Object> specialFlagViewModelProvider;
        public Provider<Object> splashViewModelProvider;
        public Provider<Object> flagAndStartViewModelProvider;
        public Provider<Object> mainViewModelProvider;

        public ViewModelComponentImpl(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl retainedComponent,
                SavedStateHandle savedStateHandleParam,
                ik1 lifecycleParam) {
            this.appComponent = appComponent;
            this.retainedComponent = retainedComponent;

            // The handle and lifecycle values reach initialize as parameters; the providers it
            // creates read neither of them.
            initialize(savedStateHandleParam, lifecycleParam);
        }

        public final void initialize(
                final SavedStateHandle savedStateHandleParam, final ik1 lifecycleParam) {
            // Ids 0 to 14 follow the alphabetical order of the class names, which is also the put
            // order in a(). Ids 15 to 18 have no fields and are created inside a() instead.
            this.activityViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 0);
            this.basePayViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 1);
            this.challengeViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 2);
            this.chatViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 3);
            this.configViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 4);
            this.deskWidgetViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 5);
            this.flagAndStartViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 6);
            this.loginViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 7);
            this.mainViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 8);
            this.payViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 9);
            this.pushViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 10);
            this.specialFlagViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 11);
            this.splashViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 12);
            this.tagSettingViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 13);
            // After this line all fifteen provider fields are set, and each holds a distinct id
            // from 0 to 14.
            this.userInfoViewModelProvider =
                    new SwitchingProvider(appComponent, retainedComponent, self, 14);
        }

        @Override
        public Map a() {
            // Values are providers, not view models, so nothing is constructed until some caller
            // calls get() on one. For example, get() on the value under CHAT_VIEW_MODEL runs case
            // 3 and returns a new ChatViewModel each time. The last four providers are created
            // anew on every a() call.
            return j60.a(
                    MapBuilder.<String, Object>newMapBuilder(15)
                            .put(ViewModelClassNames.ACTIVITY_VIEW_MODEL, activityViewModelProvider)
                            .put(ViewModelClassNames.BASE_PAY_VIEW_MODEL, basePayViewModelProvider)
                            .put(ViewModelClassNames.CHALLENGE_VIEW_MODEL, challengeViewModelProvider)
                            .put(ViewModelClassNames.CHAT_VIEW_MODEL, chatViewModelProvider)
                            .put(ViewModelClassNames.CONFIG_VIEW_MODEL, configViewModelProvider)
                            .put(ViewModelClassNames.DESK_WIDGET_VIEW_MODEL, deskWidgetViewModelProvider)
                            .put(ViewModelClassNames.FLAG_AND_START_VIEW_MODEL, flagAndStartViewModelProvider)
                            .put(ViewModelClassNames.LOGIN_VIEW_MODEL, loginViewModelProvider)
                            .put(ViewModelClassNames.MAIN_VIEW_MODEL, mainViewModelProvider)
                            .put(ViewModelClassNames.PAY_VIEW_MODEL, payViewModelProvider)
                            .put(ViewModelClassNames.PUSH_VIEW_MODEL, pushViewModelProvider)
                            .put(ViewModelClassNames.SPECIAL_FLAG_VIEW_MODEL, specialFlagViewModelProvider)
                            .put(ViewModelClassNames.SPLASH_VIEW_MODEL, splashViewModelProvider)
                            .put(ViewModelClassNames.TAG_SETTING_VIEW_MODEL, tagSettingViewModelProvider)
                            .put(ViewModelClassNames.USER_INFO_VIEW_MODEL, userInfoViewModelProvider)
                            .put(MoreViewModel.class.getName(), new SwitchingProvider(appComponent, retainedComponent, self, 15))
                            .put(cc.dralavo.qinkey.ui.component.my.MyViewModel.class.getName(), new SwitchingProvider(appComponent, retainedComponent, self, 16))
                            .put(cc.dralavo.qinkey.ui.component.login.phoneLogin.LoginViewModel.class.getName(), new SwitchingProvider(appComponent, retainedComponent, self, 17))
                            .put(cc.dralavo.qinkey.ui.component.login.bindPhone.BindPhoneViewModel.class.getName(), new SwitchingProvider(appComponent, retainedComponent, self, 18))
                            .build());
        }

        @Override
        public Map b() {
            // Returns an immutable empty map on every call.
            return Collections.emptyMap();
        }

        /**
         * Follows the same id-switch pattern as the app level, but these providers are not wrapped
         * in DoubleCheck, so every get() constructs a new object.
         */
        public static final class SwitchingProvider implements Provider<Object> {
            public final AppComponentImpl appComponent;
            public final ActivityRetainedComponentImpl retainedComponent;
            public final ViewModelComponentImpl viewModelImpl;
            public final int id;

            public SwitchingProvider(
                    AppComponentImpl appComponent,
                    ActivityRetainedComponentImpl retainedComponent,
                    ViewModelComponentImpl viewModelImpl,
                    int id) {
                this.appComponent = appComponent;
                this.retainedComponent = retainedComponent;
                this.viewModelImpl = viewModelImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // View models differ on every call, while the data sources they receive are the
                // app-level singletons, shared by all view-model components of one
                // AppComponentImpl.
                switch (id) {
                    case 0: // cc.dralavo.qinkey.ui.component.home.main.ActivityViewModel.
                        return new ActivityViewModel(
                                (PaymentDataSource) appComponent.paymentRepositoryProvider.get());
                    case 1: // cc.dralavo.qinkey.ui.component.pay.BasePayViewModel.
                        // Arguments are evaluated left to right, so on a fresh component
                        // PaymentRepository is built before UserRemoteRepository, and the shared
                        // HttpService is created during the first of the two.
                        return new BasePayViewModel(
                                (PaymentDataSource) appComponent.paymentRepositoryProvider.get(),
                                (UserDataSource) appComponent.userRemoteRepositoryProvider.get());
                    case 2: // cc.dralavo.qinkey.ui.component.challenge.ChallengeViewModel.
                        return new ChallengeViewModel(
                                (ChallengeDataSource) appComponent.challengeRepositoryProvider.get());
                    case 3: // cc.dralavo.qinkey.ui.component.chat.ChatViewModel.
                        return new ChatViewModel(
                                (PersonaDataSource) appComponent.personaRemoteSourceProvider.get());
                    case 4: // cc.dralavo.qinkey.ui.component.config.ConfigViewModel.
                        return new ConfigViewModel((ContentDataSource) appComponent.contentRepositoryProvider.get());
                    case 5: // cc.dralavo.qinkey.ui.component.desk.DeskWidgetViewModel.
                        return new DeskWidgetViewModel((ContentDataSource) appComponent.contentRepositoryProvider.get());
                    case 6: // cc.dralavo.qinkey.ui.component.chat.FlagAndStartViewModel.
                        return new FlagAndStartViewModel(
                                (PersonaDataSource) appComponent.personaRemoteSourceProvider.get());
                    case 7: // cc.dralavo.qinkey.ui.component.login.LoginViewModel.
                        return new LoginViewModel((UserDataSource) appComponent.userRemoteRepositoryProvider.get());
                    case 8: // cc.dralavo.qinkey.ui.component.home.main.MainViewModel.
                        // One of three two-argument cases, along with 1 and 16; ContentRepository
                        // is resolved before PaymentRepository.
                        return new MainViewModel(
                                (ContentDataSource) appComponent.contentRepositoryProvider.get(),
                                (PaymentDataSource) appComponent.paymentRepositoryProvider.get());
                    case 9: // cc.dralavo.qinkey.ui.component.pay.PayViewModel.
                        return new PayViewModel((PaymentDataSource) appComponent.paymentRepositoryProvider.get());
                    case 10: // cc.dralavo.qinkey.ui.component.my.PushViewModel.
                        return new PushViewModel((TaskDataSource) appComponent.taskRepositoryProvider.get());
                    case 11: // cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel.
                        return new SpecialFlagViewModel(
                                (PersonaDataSource) appComponent.personaRemoteSourceProvider.get());
                    case 12: // cc.dralavo.qinkey.ui.component.splash.SplashViewModel.
                        return new SplashViewModel((ContentDataSource) appComponent.contentRepositoryProvider.get());
                    case 13: // cc.dralavo.qinkey.ui.component.tagSetting.TagSettingViewModel.
                        return new TagSettingViewModel(
                                (PersonaDataSource) appComponent.personaRemoteSourceProvider.get());
                    case 14: // cc.dralavo.qinkey.ui.component.login.UserInfoViewModel.
                        return new UserInfoViewModel((UserDataSource) appComponent.userRemoteRepositoryProvider.get());
                    case 15: // cc.dralavo.qinkey.ui.component.home.more.MoreViewModel (the More tab).
                        return new MoreViewModel((ContentDataSource) appComponent.contentRepositoryProvider.get());
                    case 16: // The old my screen (my.MyActivity).
                        // Ids 16 to 18 use fully qualified types because these classes are not
                        // imported, and phoneLogin.LoginViewModel shares its simple name with the
                        // imported login.LoginViewModel.
                        return new cc.dralavo.qinkey.ui.component.my.MyViewModel((UserDataSource) appComponent.userRemoteRepositoryProvider.get(),
                                (ContentDataSource) appComponent.contentRepositoryProvider.get());
                    case 17: // The old phone login screen (login.phoneLogin.LoginActivity).
                        return new cc.dralavo.qinkey.ui.component.login.phoneLogin.LoginViewModel((UserDataSource) appComponent.userRemoteRepositoryProvider.get());
                    case 18: // The old bind phone screen (login.bindPhone.BindPhoneActivity).
                        return new cc.dralavo.qinkey.ui.component.login.bindPhone.BindPhoneViewModel((UserDataSource) appComponent.userRemoteRepositoryProvider.get());
                    default:
                        // Reached only for ids outside 0 to 18.
                        throw new AssertionError(id);
                }
            }
        }

        /**
         * Holds the same 15 values as ActivityViewModelClassNames in a different declaration
         * order. That order has no effect, since a() controls the put order.
         */
        public abstract static class ViewModelClassNames {
            public static String USER_INFO_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.login.UserInfoViewModel";
            public static String ACTIVITY_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.home.main.ActivityViewModel";
            public static String BASE_PAY_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.pay.BasePayViewModel";
            public static String PAY_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.pay.PayViewModel";
            public static String CHALLENGE_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.challenge.ChallengeViewModel";
            public static String CONFIG_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.config.ConfigViewModel";
            public static String CHAT_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.chat.ChatViewModel";
            public static String TAG_SETTING_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.tagSetting.TagSettingViewModel";
            public static String LOGIN_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.login.LoginViewModel";
            public static String MAIN_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.home.main.MainViewModel";
            public static String FLAG_AND_START_VIEW_MODEL =
                    "cc.dralavo.qinkey.ui.component.chat.FlagAndStartViewModel";
            public static String PUSH_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.my.PushViewModel";
            public static String SPECIAL_FLAG_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel";
            public static String SPLASH_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.splash.SplashViewModel";
            public static String DESK_WIDGET_VIEW_MODEL = "cc.dralavo.qinkey.ui.component.desk.DeskWidgetViewModel";
        }
    }
    // endregion

    // region serviceComponent
    public static final class ServiceComponentBuilder implements x41 {
        public final AppComponentImpl appComponent;

        /**
         * Set only through a(); build() requires it to be non-null.
         */
        public Service service;

        public ServiceComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceComponentBuilder a(Service service) {
            // Rejects null at once with NullPointerException.
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public AppServiceComponent build() {
            // Throws IllegalStateException naming Service when a() was never called.
            Preconditions.checkBuilderRequirement(service, Service.class);
            // Each build() gives a new service component that reaches the app-level singletons
            // through appComponent.
            return new ServiceComponentImpl(appComponent, service);
        }
    }

    public static final class ServiceComponentImpl extends AppServiceComponent {
        public final AppComponentImpl appComponent;
        public final ServiceComponentImpl self = this;

        public ServiceComponentImpl(AppComponentImpl appComponent, Service serviceParam) {
            this.appComponent = appComponent;

        }

        @Override
        public void inject(ImeService imeService) {
            // Delegates and drops the returned ImeService.
            injectImeService(imeService);
        }

        public final ImeService injectImeService(ImeService imeService) {
            // ImeService gets four data sources from the same app-level fields the view models
            // read: paymentRepositoryProvider for payment, contentRepositoryProvider for content,
            // personaRemoteSourceProvider for persona and userRemoteRepositoryProvider for user.
            ImeServiceInjector.injectPaymentDataSource(
                    imeService, (PaymentDataSource) appComponent.paymentRepositoryProvider.get());
            // On a fresh component, the payment call above has already built the shared
            // HttpService, helper, checker and coroutine context, so this call adds only the
            // ContentRepository, or returns the cached one.
            ImeServiceInjector.injectContentDataSource(
                    imeService, (ContentDataSource) appComponent.contentRepositoryProvider.get());
            ImeServiceInjector.injectPersonaDataSource(
                    imeService, (PersonaDataSource) appComponent.personaRemoteSourceProvider.get());
            ImeServiceInjector.injectUserDataSource(
                    imeService, (UserDataSource) appComponent.userRemoteRepositoryProvider.get());
            // Returns the same instance it received, now holding all four data sources.
            return imeService;
        }

        /**
         * Unlike inject(ImeService), this override sets nothing on the IME it receives.
         */
        @Override
        public void injectCustomKeyboardIME(cc.dralavo.qinkey.ui.component.keyborad.CustomKeyboardIME customKeyboardIME) {
            // The old input method has no @Inject fields: its views build their own repositories.
        }
    }
    // endregion
}
