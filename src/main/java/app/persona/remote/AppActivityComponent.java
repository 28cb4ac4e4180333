/*
 * Abstract base of Hilt's activity component. Through the interfaces it implements, it collects
 * the injection method of every Hilt activity, the view-model factory entry point and the fragment
 * entry point, so one component instance can inject any listed activity. The special-tag injectors
 * each add an inject overload with a different parameter type, so they coexist here.
 * BindPhoneActivityInjector exists both in this package and in q.i.n.k, which is why the latter
 * and its neighbours are written with their package.
 */
package app.persona.remote;

import app.common.inject.support.SpecialTagCareerInjector;
import app.common.inject.support.SpecialTagDetailInjector;
import app.common.inject.support.SpecialTagHeadInjector;
import app.common.inject.support.SpecialTagHobbyInjector;
import app.common.inject.support.SpecialTagListInjector;
import app.common.inject.support.SpecialTagNameInjector;
import app.common.inject.support.SpecialTagNickNameInjector;
import app.common.inject.support.SpecialTagPersonalTagInjector;
import app.common.inject.support.SpecialTagSexInjector;
import app.injection.internal.support.CommentVipComponent;
import app.injection.internal.support.ServiceChatComponent;
import app.injection.internal.support.WebViewComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** Base of the generated activity component: one injector per Hilt activity. */
public abstract class AppActivityComponent implements ActivityComponent, GeneratedComponent,
    ViewModelFactories.FactoryEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ActivityPayActivityInjector, WeiXinLoginActivityInjector, ServiceChatComponent,
    CommentVipComponent, WebViewComponent, TagSettingActivityInjector, SpecialTagHeadInjector,
    SpecialTagNickNameInjector, SpecialTagSexInjector, SpecialTagCareerInjector,
    SpecialTagNameInjector, SpecialTagHobbyInjector, SpecialTagDetailInjector,
    SpecialTagListInjector, LoveTagSettingActivityInjector, SpecialTagPersonalTagInjector,
    ChallengeMainActivityInjector, ChallengingActivityInjector,
    ChallengeSuggestionActivityInjector, LoginGuideActivityInjector, LoginCodeActivityInjector,
    BindPhoneActivityInjector, OneKeyLoginMainActivityInjector, ChatActivityInjector,
    SelectFlagActivityInjector, SelectSexActivityInjector, OpenKeyboardActivityInjector,
    SelectBirthdayActivityInjector, OpenPermissionActivityInjector,
    GenerateKeyboardActivityInjector, DeskWidgetActivityInjector,
    SetChatRelativeActivityInjector, HomeActivityInjector, LoginDialogActivityInjector,
    SplashActivityInjector, PayActivityInjector, MyTagActivityInjector,
    PhoneLoginActivityInjector, MyCenterActivityInjector, q.i.n.k.MyActivityInjector,
    q.i.n.k.LoginActivityInjector, q.i.n.k.BindPhoneActivityInjector,
    q.i.n.k.ChatOriginalActivityInjector {
  /** Fragment component builder. */
  public abstract uw O();

  /**
   * Satisfies FragmentComponentManager's entry point by returning O(), so fragment components come
   * from the builder the concrete component provides.
   */
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return O();
  }
}
