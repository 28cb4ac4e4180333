/*
 * Builds and holds typed references to the views of layout activity_chat, so callers use fields
 * instead of repeated id lookups. Both inflate overloads create the view tree and hand its root to
 * bind. bind looks up each required id under that root in a fixed order and passes the results to
 * the constructor. Three of the fields hold bindings of included layouts rather than views. bind
 * also works alone on a tree inflated elsewhere, as long as the root is a ConstraintLayout and
 * every listed id is present.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.dralavo.qinkey.ui.component.chat.ShowCaseView;

import com.airbnb.lottie.LottieAnimationView;
import com.gongwen.marqueen.MarqueeView;

/**
 * Every field is public and final and there are no setters, so an instance always points at the
 * one view tree it was built from. Re-inflating the layout needs a new instance.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives to that class. getRoot
   * returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The numbered fields ending in 1 to 3 here, in tvQuestion and in viewQuestion are separate
   * views. bind looks up each by its own id, and none is kept in an array or list, so code that
   * handles them in turn must name each field.
   */
  @NonNull
  public final AppCompatImageView btnCopy1;

  @NonNull
  public final AppCompatImageView btnCopy2;

  @NonNull
  public final AppCompatImageView btnCopy3;

  @NonNull
  public final AppCompatButton btnFinishIntroduce;

  @NonNull
  public final AppCompatEditText etAnswer;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Declared as plain ImageView rather than AppCompatImageView, so the lookup in bind accepts any
   * ImageView subclass at this id. Only ImageView methods are available without a cast.
   */
  @NonNull
  public final ImageView ivInputPinyin;

  @NonNull
  public final AppCompatImageView ivIntroduce;

  /**
   * The Des, Hand and Toward image sets and the viewStep views each come in four suffixes, 11, 22,
   * 33 and 44. That is sixteen separate fields, each found by its own id in bind.
   */
  @NonNull
  public final ImageView ivIntroduceDes11;

  @NonNull
  public final ImageView ivIntroduceDes22;

  @NonNull
  public final ImageView ivIntroduceDes33;

  @NonNull
  public final ImageView ivIntroduceDes44;

  @NonNull
  public final ImageView ivIntroduceHand11;

  @NonNull
  public final ImageView ivIntroduceHand22;

  @NonNull
  public final ImageView ivIntroduceHand33;

  @NonNull
  public final ImageView ivIntroduceHand44;

  @NonNull
  public final ImageView ivIntroduceToward11;

  @NonNull
  public final ImageView ivIntroduceToward22;

  @NonNull
  public final ImageView ivIntroduceToward33;

  @NonNull
  public final ImageView ivIntroduceToward44;

  /**
   * Holds the binding of the included layout at id layout_bar, not a view. Its root is reached
   * through layoutBar.getRoot() and its child views through its own fields.
   */
  @NonNull
  public final LayoutKeyboardCandidateMenuBarBinding layoutBar;

  /**
   * Holds the binding of the included layout at id layout_key. Like layoutBar, bind builds it from
   * the View found at that id before calling this class's constructor.
   */
  @NonNull
  public final LayoutKeyboardQinKeyBinding layoutKey;

  /**
   * This binding sets neither an adapter nor a layout manager on the RecyclerView. Whatever
   * configures the list must do so before items can be shown.
   */
  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final AppCompatTextView tvQuestion1;

  @NonNull
  public final AppCompatTextView tvQuestion2;

  @NonNull
  public final AppCompatTextView tvQuestion3;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ConstraintLayout viewAnswer;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final LinearLayout viewInput;

  @NonNull
  public final ConstraintLayout viewIntro;

  @NonNull
  public final LinearLayout viewLastIntro;

  @NonNull
  public final ConstraintLayout viewQuestion1;

  @NonNull
  public final ConstraintLayout viewQuestion2;

  @NonNull
  public final ConstraintLayout viewQuestion3;

  /**
   * NestedScrollView accepts only one direct child, so content added at run time belongs in a
   * container inside it rather than directly in it.
   */
  @NonNull
  public final NestedScrollView viewScroll;

  @NonNull
  public final LinearLayoutCompat viewScrollContent;

  /**
   * Typed as LottieAnimationView from the Lottie library. bind throws ClassCastException if the
   * view at view_sh is of another class.
   */
  @NonNull
  public final LottieAnimationView viewSh;

  @NonNull
  public final ShowCaseView viewShowcase;

  /**
   * The step fields are typed as plain View, so any view class at these ids passes the lookup.
   * Only View methods such as visibility and position are available on them without a cast.
   */
  @NonNull
  public final View viewStep11;

  @NonNull
  public final View viewStep22;

  @NonNull
  public final View viewStep33;

  @NonNull
  public final View viewStep44;

  /**
   * Holds the binding of the included item layout at id view_top_list, not the raw View. Its views
   * are reached through that binding's fields.
   */
  @NonNull
  public final ItemChatLeftBinding viewTopList;

  /*
   * The old chat page's views (ChatOriginalActivity): the notice marquee and the permission,
   * keyboard, mine and setting entries.
   */
  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final AppCompatTextView viewFloatEnable;

  @NonNull
  public final AppCompatTextView viewKeyboardEnable;

  @NonNull
  public final AppCompatTextView viewMine;

  @NonNull
  public final AppCompatTextView viewSetting;

  @NonNull
  public final AppCompatTextView viewSwitchKeyboard;

  public ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCopy1, @NonNull AppCompatImageView btnCopy2,
      @NonNull AppCompatImageView btnCopy3, @NonNull AppCompatButton btnFinishIntroduce,
      @NonNull AppCompatEditText etAnswer, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivInputPinyin, @NonNull AppCompatImageView ivIntroduce,
      @NonNull ImageView ivIntroduceDes11, @NonNull ImageView ivIntroduceDes22,
      @NonNull ImageView ivIntroduceDes33, @NonNull ImageView ivIntroduceDes44,
      @NonNull ImageView ivIntroduceHand11, @NonNull ImageView ivIntroduceHand22,
      @NonNull ImageView ivIntroduceHand33, @NonNull ImageView ivIntroduceHand44,
      @NonNull ImageView ivIntroduceToward11, @NonNull ImageView ivIntroduceToward22,
      @NonNull ImageView ivIntroduceToward33, @NonNull ImageView ivIntroduceToward44,
      @NonNull LayoutKeyboardCandidateMenuBarBinding layoutBar,
      @NonNull LayoutKeyboardQinKeyBinding layoutKey, @NonNull RecyclerView rvChat,
      @NonNull AppCompatTextView tvQuestion1, @NonNull AppCompatTextView tvQuestion2,
      @NonNull AppCompatTextView tvQuestion3, @NonNull TextView tvSkip,
      @NonNull ConstraintLayout viewAnswer, @NonNull ConstraintLayout viewContent,
      @NonNull LinearLayout viewInput, @NonNull ConstraintLayout viewIntro,
      @NonNull LinearLayout viewLastIntro, @NonNull ConstraintLayout viewQuestion1,
      @NonNull ConstraintLayout viewQuestion2, @NonNull ConstraintLayout viewQuestion3,
      @NonNull NestedScrollView viewScroll, @NonNull LinearLayoutCompat viewScrollContent,
      @NonNull LottieAnimationView viewSh, @NonNull ShowCaseView viewShowcase,
      @NonNull View viewStep11, @NonNull View viewStep22, @NonNull View viewStep33,
      @NonNull View viewStep44, @NonNull ItemChatLeftBinding viewTopList,
      @NonNull MarqueeView marqueeView, @NonNull AppCompatTextView viewFloatEnable,
      @NonNull AppCompatTextView viewKeyboardEnable, @NonNull AppCompatTextView viewMine,
      @NonNull AppCompatTextView viewSetting, @NonNull AppCompatTextView viewSwitchKeyboard) {
    this.rootView = rootView;
    this.btnCopy1 = btnCopy1;
    this.btnCopy2 = btnCopy2;
    this.btnCopy3 = btnCopy3;
    this.btnFinishIntroduce = btnFinishIntroduce;
    this.etAnswer = etAnswer;
    this.ivBack = ivBack;
    this.ivInputPinyin = ivInputPinyin;
    this.ivIntroduce = ivIntroduce;
    this.ivIntroduceDes11 = ivIntroduceDes11;
    this.ivIntroduceDes22 = ivIntroduceDes22;
    this.ivIntroduceDes33 = ivIntroduceDes33;
    this.ivIntroduceDes44 = ivIntroduceDes44;
    this.ivIntroduceHand11 = ivIntroduceHand11;
    this.ivIntroduceHand22 = ivIntroduceHand22;
    this.ivIntroduceHand33 = ivIntroduceHand33;
    this.ivIntroduceHand44 = ivIntroduceHand44;
    this.ivIntroduceToward11 = ivIntroduceToward11;
    this.ivIntroduceToward22 = ivIntroduceToward22;
    this.ivIntroduceToward33 = ivIntroduceToward33;
    this.ivIntroduceToward44 = ivIntroduceToward44;
    this.layoutBar = layoutBar;
    this.layoutKey = layoutKey;
    this.rvChat = rvChat;
    this.tvQuestion1 = tvQuestion1;
    this.tvQuestion2 = tvQuestion2;
    this.tvQuestion3 = tvQuestion3;
    this.tvSkip = tvSkip;
    this.viewAnswer = viewAnswer;
    this.viewContent = viewContent;
    this.viewInput = viewInput;
    this.viewIntro = viewIntro;
    this.viewLastIntro = viewLastIntro;
    this.viewQuestion1 = viewQuestion1;
    this.viewQuestion2 = viewQuestion2;
    this.viewQuestion3 = viewQuestion3;
    this.viewScroll = viewScroll;
    this.viewScrollContent = viewScrollContent;
    this.viewSh = viewSh;
    this.viewShowcase = viewShowcase;
    this.viewStep11 = viewStep11;
    this.viewStep22 = viewStep22;
    this.viewStep33 = viewStep33;
    this.viewStep44 = viewStep44;
    this.viewTopList = viewTopList;
    this.marqueeView = marqueeView;
    this.viewFloatEnable = viewFloatEnable;
    this.viewKeyboardEnable = viewKeyboardEnable;
    this.viewMine = viewMine;
    this.viewSetting = viewSetting;
    this.viewSwitchKeyboard = viewSwitchKeyboard;
  }

  /**
   * Narrows ViewBinding.getRoot, which returns View, to ConstraintLayout. This root is the view to
   * pass to setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater creates no
   * LayoutParams from the root element's layout_ attributes at inflate time.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, even when attachToParent is true. With attach true,
    // LayoutInflater.inflate returns the parent instead of the layout root, and bind needs the
    // layout root. A non-null parent still supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException. Callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding. If bind throws, the inflated root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Each ViewBindings.findChildViewById call searches the views under rootView for one id. The
   * result is typed by the variable it is assigned to, so a view of the wrong class at an id
   * throws ClassCastException at that assignment, not the missing-view error below.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The labeled block lets any failed lookup jump to the error code after it with a single
    // break. The block never ends normally, because its last statement returns. The label and the
    // later String share the name missingId, which Java allows because labels have their own
    // namespace.
    missingId: {
      // Lookups stop at the first miss. For example, if btn_copy_1 is present but btn_copy_2 is
      // absent, id is left at R.id.btn_copy_2, and the exception names that view even when later
      // ids are also missing.
      id = R.id.btn_copy_1;
      AppCompatImageView btnCopy1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy1 == null) {
        break missingId;
      }

      id = R.id.btn_copy_2;
      AppCompatImageView btnCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy2 == null) {
        break missingId;
      }

      id = R.id.btn_copy_3;
      AppCompatImageView btnCopy3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy3 == null) {
        break missingId;
      }

      id = R.id.btn_finish_introduce;
      AppCompatButton btnFinishIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishIntroduce == null) {
        break missingId;
      }

      id = R.id.et_answer;
      AppCompatEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_input_pinyin;
      // Because this variable is an ImageView, either a plain ImageView or an AppCompatImageView
      // at iv_input_pinyin passes this lookup.
      ImageView ivInputPinyin = ViewBindings.findChildViewById(rootView, id);
      if (ivInputPinyin == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      AppCompatImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_introduce_des_11;
      ImageView ivIntroduceDes11 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceDes11 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_des_22;
      ImageView ivIntroduceDes22 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceDes22 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_des_33;
      ImageView ivIntroduceDes33 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceDes33 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_des_44;
      ImageView ivIntroduceDes44 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceDes44 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_hand_11;
      ImageView ivIntroduceHand11 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceHand11 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_hand_22;
      ImageView ivIntroduceHand22 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceHand22 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_hand_33;
      ImageView ivIntroduceHand33 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceHand33 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_hand_44;
      ImageView ivIntroduceHand44 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceHand44 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_toward_11;
      ImageView ivIntroduceToward11 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceToward11 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_toward_22;
      ImageView ivIntroduceToward22 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceToward22 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_toward_33;
      ImageView ivIntroduceToward33 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceToward33 == null) {
        break missingId;
      }

      id = R.id.iv_introduce_toward_44;
      ImageView ivIntroduceToward44 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceToward44 == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      // Found as a plain View because the field for this id holds the included layout's binding,
      // not a view class.
      View layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }
      // The included layout is wrapped right after it is found. Only the binding object goes to
      // the constructor, so the raw View is reached later through layoutBar.getRoot().
      LayoutKeyboardCandidateMenuBarBinding layoutBarBinding = LayoutKeyboardCandidateMenuBarBinding.bind(layoutBar);

      id = R.id.layout_key;
      View layoutKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutKey == null) {
        break missingId;
      }
      // Same pattern as layout_bar. The View at layout_key is passed to
      // LayoutKeyboardQinKeyBinding.bind, and only the resulting binding is kept.
      LayoutKeyboardQinKeyBinding layoutKeyBinding = LayoutKeyboardQinKeyBinding.bind(layoutKey);

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tv_question_1;
      AppCompatTextView tvQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion1 == null) {
        break missingId;
      }

      id = R.id.tv_question_2;
      AppCompatTextView tvQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion2 == null) {
        break missingId;
      }

      id = R.id.tv_question_3;
      AppCompatTextView tvQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3 == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_answer;
      ConstraintLayout viewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswer == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_input;
      LinearLayout viewInput = ViewBindings.findChildViewById(rootView, id);
      if (viewInput == null) {
        break missingId;
      }

      id = R.id.view_intro;
      ConstraintLayout viewIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewIntro == null) {
        break missingId;
      }

      id = R.id.view_last_intro;
      LinearLayout viewLastIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewLastIntro == null) {
        break missingId;
      }

      id = R.id.view_question_1;
      ConstraintLayout viewQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion1 == null) {
        break missingId;
      }

      id = R.id.view_question_2;
      ConstraintLayout viewQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion2 == null) {
        break missingId;
      }

      id = R.id.view_question_3;
      ConstraintLayout viewQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion3 == null) {
        break missingId;
      }

      id = R.id.view_scroll;
      NestedScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      id = R.id.view_scroll_content;
      LinearLayoutCompat viewScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollContent == null) {
        break missingId;
      }

      id = R.id.view_sh;
      LottieAnimationView viewSh = ViewBindings.findChildViewById(rootView, id);
      if (viewSh == null) {
        break missingId;
      }

      id = R.id.view_showcase;
      ShowCaseView viewShowcase = ViewBindings.findChildViewById(rootView, id);
      if (viewShowcase == null) {
        break missingId;
      }

      id = R.id.view_step_11;
      // The step views are looked up as View, so any view class at these ids is accepted here.
      View viewStep11 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep11 == null) {
        break missingId;
      }

      id = R.id.view_step_22;
      View viewStep22 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep22 == null) {
        break missingId;
      }

      id = R.id.view_step_33;
      View viewStep33 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep33 == null) {
        break missingId;
      }

      id = R.id.view_step_44;
      View viewStep44 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep44 == null) {
        break missingId;
      }

      id = R.id.view_top_list;
      View viewTopList = ViewBindings.findChildViewById(rootView, id);
      if (viewTopList == null) {
        break missingId;
      }
      // The item layout included at view_top_list is wrapped the same way as layout_bar and
      // layout_key.
      ItemChatLeftBinding viewTopListBinding = ItemChatLeftBinding.bind(viewTopList);

      id = R.id.marquee_view;
      // The marquee and the five text views after it are required like every earlier id. A layout
      // lacking any of them fails here with the missing-view exception.
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.view_float_enable;
      AppCompatTextView viewFloatEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatEnable == null) {
        break missingId;
      }

      id = R.id.view_keyboard_enable;
      AppCompatTextView viewKeyboardEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardEnable == null) {
        break missingId;
      }

      id = R.id.view_mine;
      AppCompatTextView viewMine = ViewBindings.findChildViewById(rootView, id);
      if (viewMine == null) {
        break missingId;
      }

      id = R.id.view_setting;
      AppCompatTextView viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      id = R.id.view_switch_keyboard;
      AppCompatTextView viewSwitchKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitchKeyboard == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast throws ClassCastException
      // if the root is not a ConstraintLayout. Arguments follow the constructor's parameter order,
      // which matches the field order.
      return new ActivityChatBinding((ConstraintLayout) rootView, btnCopy1, btnCopy2, btnCopy3,
          btnFinishIntroduce, etAnswer, ivBack, ivInputPinyin, ivIntroduce, ivIntroduceDes11,
          ivIntroduceDes22, ivIntroduceDes33, ivIntroduceDes44, ivIntroduceHand11, ivIntroduceHand22,
          ivIntroduceHand33, ivIntroduceHand44, ivIntroduceToward11, ivIntroduceToward22,
          ivIntroduceToward33, ivIntroduceToward44, layoutBarBinding, layoutKeyBinding, rvChat,
          tvQuestion1, tvQuestion2, tvQuestion3, tvSkip, viewAnswer, viewContent, viewInput,
          viewIntro, viewLastIntro, viewQuestion1, viewQuestion2, viewQuestion3, viewScroll,
          viewScrollContent, viewSh, viewShowcase, viewStep11, viewStep22, viewStep33, viewStep44,
          viewTopListBinding, marqueeView, viewFloatEnable, viewKeyboardEnable, viewMine, viewSetting,
          viewSwitchKeyboard);
    }
    // getResourceName turns the numeric id into its full name of package, type and entry, for
    // example one ending in id/btn_copy_2. This makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and other callers need no try block, and the
    // exception passes up through inflate unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
