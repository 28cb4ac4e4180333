/*
 * Holds typed references to the views of the activity_challenging layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each of twenty-one required child views by id and passes them, with the root
 * cast to ConstraintLayout, to the constructor. If any id is absent, binding fails with a
 * NullPointerException naming the first one in lookup order, so no instance is built with a
 * missing view. All fields are final and set once in the constructor.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import cc.dralavo.qinkey.ui.component.challenge.ChallengeImageProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChallengingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts whatever root it is given to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatEditText etAnswer;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Comes from the circleimageview library rather than AppCompat, so the view under iv_head must
   * be declared with that class.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivHeart;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Custom view from the app's challenge component package; the view found under pd_progress must
   * be an instance of this class or binding fails.
   */
  @NonNull
  public final ChallengeImageProgressBar pdProgress;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final AppCompatTextView tvChatNumber;

  @NonNull
  public final AppCompatTextView tvEnable;

  @NonNull
  public final AppCompatTextView tvIntroduce;

  @NonNull
  public final AppCompatTextView tvMindNumber;

  @NonNull
  public final AppCompatTextView tvRemindCount;

  @NonNull
  public final AppCompatTextView tvRules;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout viewAnswer;

  @NonNull
  public final LinearLayout viewFunctionBtn;

  @NonNull
  public final LinearLayoutCompat viewGameCount;

  @NonNull
  public final LinearLayout viewKeyboardEnable;

  @NonNull
  public final NestedScrollView viewScroll;

  @NonNull
  public final LinearLayoutCompat viewScrollContent;

  /**
   * Only stores the references and checks nothing, so a caller that bypasses bind must supply
   * every view itself, and nothing requires them to share one tree.
   */
  public ActivityChallengingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull AppCompatEditText etAnswer,
      @NonNull AppCompatImageView ivBack, @NonNull CircleImageView ivHead,
      @NonNull AppCompatImageView ivHeart, @NonNull AppCompatImageView ivShare,
      @NonNull ChallengeImageProgressBar pdProgress, @NonNull RecyclerView rvChat,
      @NonNull AppCompatTextView tvChatNumber, @NonNull AppCompatTextView tvEnable,
      @NonNull AppCompatTextView tvIntroduce, @NonNull AppCompatTextView tvMindNumber,
      @NonNull AppCompatTextView tvRemindCount, @NonNull AppCompatTextView tvRules,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout viewAnswer,
      @NonNull LinearLayout viewFunctionBtn, @NonNull LinearLayoutCompat viewGameCount,
      @NonNull LinearLayout viewKeyboardEnable, @NonNull NestedScrollView viewScroll,
      @NonNull LinearLayoutCompat viewScrollContent) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etAnswer = etAnswer;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivHeart = ivHeart;
    this.ivShare = ivShare;
    this.pdProgress = pdProgress;
    this.rvChat = rvChat;
    this.tvChatNumber = tvChatNumber;
    this.tvEnable = tvEnable;
    this.tvIntroduce = tvIntroduce;
    this.tvMindNumber = tvMindNumber;
    this.tvRemindCount = tvRemindCount;
    this.tvRules = tvRules;
    this.tvTitle = tvTitle;
    this.viewAnswer = viewAnswer;
    this.viewFunctionBtn = viewFunctionBtn;
    this.viewGameCount = viewGameCount;
    this.viewKeyboardEnable = viewKeyboardEnable;
    this.viewScroll = viewScroll;
    this.viewScrollContent = viewScrollContent;
  }

  /**
   * Returns the same instance on every call: the root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params come from a container and nothing is attached;
   * the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityChallengingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_challenging, parent, false);
    // Attaching by hand keeps that return value; when attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that was not found. For example, if et_answer is absent, id
    // equals R.id.et_answer when the break reaches the throw below.
    missingId: {
      id = R.id.btn_send;
      // The search covers only views beneath rootView, and assigning the result to a typed local
      // throws ClassCastException if the view found has a different class.
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.pd_progress;
      ChallengeImageProgressBar pdProgress = ViewBindings.findChildViewById(rootView, id);
      if (pdProgress == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tv_chat_number;
      AppCompatTextView tvChatNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChatNumber == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      AppCompatTextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      AppCompatTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_mind_number;
      AppCompatTextView tvMindNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMindNumber == null) {
        break missingId;
      }

      id = R.id.tv_remind_count;
      AppCompatTextView tvRemindCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindCount == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      AppCompatTextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_answer;
      ConstraintLayout viewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswer == null) {
        break missingId;
      }

      id = R.id.view_function_btn;
      LinearLayout viewFunctionBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewFunctionBtn == null) {
        break missingId;
      }

      id = R.id.view_game_count;
      LinearLayoutCompat viewGameCount = ViewBindings.findChildViewById(rootView, id);
      if (viewGameCount == null) {
        break missingId;
      }

      id = R.id.view_keyboard_enable;
      LinearLayout viewKeyboardEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardEnable == null) {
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

      // Reached only when every lookup succeeded; the cast requires the root passed to bind to be
      // a ConstraintLayout.
      return new ActivityChallengingBinding((ConstraintLayout) rootView, btnSend, etAnswer, ivBack,
          ivHead, ivHeart, ivShare, pdProgress, rvChat, tvChatNumber, tvEnable, tvIntroduce,
          tvMindNumber, tvRemindCount, tvRules, tvTitle, viewAnswer, viewFunctionBtn, viewGameCount,
          viewKeyboardEnable, viewScroll, viewScrollContent);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the layout entry, for example btn_send when the send button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled only by this exception; bind never returns null or a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
