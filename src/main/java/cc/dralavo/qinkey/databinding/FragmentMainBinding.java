/*
 * Holds typed, final references to the views of the fragment_main layout, so callers avoid
 * repeated id lookups. inflate builds the view tree from R.layout.fragment_main, may add it to a
 * parent, and hands the root to bind. bind looks up each of 37 child ids under that root in a
 * fixed order and, once all are found, passes them with the root to the constructor. If any id
 * cannot be found, binding stops with a NullPointerException naming that id, so a returned binding
 * never holds a null view. The references are set once at construction and shared by whoever holds
 * the binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.dralavo.qinkey.view.WaveProgressBar;

import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each public field mirrors one view of the layout. Several field names differ from their ids, so
 * match a field to the layout through the id read for it in bind, not by its name.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * This is the outermost view of the layout. bind casts the view it receives to ConstraintLayout,
   * so the layout's root element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChat;

  @NonNull
  public final CircleImageView ivChatSentenceHeadLeft;

  @NonNull
  public final CircleImageView ivChatSentenceHeadRight;

  @NonNull
  public final ImageView ivHomeAddFlag;

  @NonNull
  public final ImageView ivHomeSpecialFlag;

  @NonNull
  public final ImageView ivIvPrinceBackDot;

  @NonNull
  public final ImageView ivIvPrinceFrontDot;

  @NonNull
  public final ImageView ivOneMoney;

  /**
   * ivPrince, ivPrinceBack and ivPrinceFront are typed ConstraintLayout, so their ids must belong
   * to ConstraintLayout elements, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivPrince;

  @NonNull
  public final ConstraintLayout ivPrinceBack;

  @NonNull
  public final ConstraintLayout ivPrinceFront;

  @NonNull
  public final ImageView ivServiceChat;

  @NonNull
  public final ImageView ivVipBanner;

  @NonNull
  public final ImageView ivVipBannerClose;

  @NonNull
  public final ImageView ivWaitPay;

  /**
   * Read from R.id.pb_heart.
   */
  @NonNull
  public final WaveProgressBar heartProgressBar;

  /**
   * Read from R.id.rv_flag_list.
   */
  @NonNull
  public final RecyclerView flagContainer;

  @NonNull
  public final RecyclerView rvMoreList;

  @NonNull
  public final TextView tvChatSentenceHeadLeft;

  @NonNull
  public final TextView tvChatSentenceHeadRight;

  /**
   * The three countdown fields are typed AppCompatTextView, so a view of another class under those
   * ids fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvCountdownHour;

  @NonNull
  public final AppCompatTextView tvCountdownMin;

  @NonNull
  public final AppCompatTextView tvCountdownSecond;

  @NonNull
  public final TextView tvHomeAddFlagDetailDes;

  @NonNull
  public final TextView tvHomeSpecialFlagDetailDes;

  /**
   * Read from R.id.tv_my_tag.
   */
  @NonNull
  public final TextView myTag;

  @NonNull
  public final TextView tvRelativeNum;

  @NonNull
  public final Banner viewBanner;

  @NonNull
  public final ConstraintLayout viewChatSentence;

  @NonNull
  public final ConstraintLayout viewHomeAddFlag;

  @NonNull
  public final LinearLayout viewHomeLeft;

  /**
   * Read from R.id.view_home_right, unlike viewHomeLeft, whose name follows its id.
   */
  @NonNull
  public final LinearLayout viewRight;

  @NonNull
  public final ConstraintLayout viewHomeSpecialFlag;

  /**
   * Read from R.id.view_scroll; scrollContent below comes from R.id.view_scroll_content.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayoutCompat scrollContent;

  @NonNull
  public final ConstraintLayout viewVipBanner;

  /**
   * Checked last in bind, so if only this view is missing, all 36 lookups before it have already
   * run when the exception is thrown.
   */
  @NonNull
  public final ConstraintLayout viewVipBannerParent;

  /**
   * Only stores the references and checks nothing, so any caller other than bind must supply
   * non-null views from this layout itself. The parameter order must match the argument order in
   * bind: many parameters share a type, and a swap would still compile while binding fields to the
   * wrong views.
   */
  public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnChat,
      @NonNull CircleImageView ivChatSentenceHeadLeft,
      @NonNull CircleImageView ivChatSentenceHeadRight, @NonNull ImageView ivHomeAddFlag,
      @NonNull ImageView ivHomeSpecialFlag, @NonNull ImageView ivIvPrinceBackDot,
      @NonNull ImageView ivIvPrinceFrontDot, @NonNull ImageView ivOneMoney,
      @NonNull ConstraintLayout ivPrince, @NonNull ConstraintLayout ivPrinceBack,
      @NonNull ConstraintLayout ivPrinceFront, @NonNull ImageView ivServiceChat,
      @NonNull ImageView ivVipBanner, @NonNull ImageView ivVipBannerClose,
      @NonNull ImageView ivWaitPay, @NonNull WaveProgressBar heartProgressBar,
      @NonNull RecyclerView flagContainer, @NonNull RecyclerView rvMoreList,
      @NonNull TextView tvChatSentenceHeadLeft, @NonNull TextView tvChatSentenceHeadRight,
      @NonNull AppCompatTextView tvCountdownHour, @NonNull AppCompatTextView tvCountdownMin,
      @NonNull AppCompatTextView tvCountdownSecond, @NonNull TextView tvHomeAddFlagDetailDes,
      @NonNull TextView tvHomeSpecialFlagDetailDes, @NonNull TextView myTag,
      @NonNull TextView tvRelativeNum, @NonNull Banner viewBanner,
      @NonNull ConstraintLayout viewChatSentence, @NonNull ConstraintLayout viewHomeAddFlag,
      @NonNull LinearLayout viewHomeLeft, @NonNull LinearLayout viewRight,
      @NonNull ConstraintLayout viewHomeSpecialFlag, @NonNull NestedScrollView scroll,
      @NonNull LinearLayoutCompat scrollContent, @NonNull ConstraintLayout viewVipBanner,
      @NonNull ConstraintLayout viewVipBannerParent) {
    // Each argument is kept as it is, so the fields refer to the same view objects bind found, and
    // later changes to those views show through the fields.
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.ivChatSentenceHeadLeft = ivChatSentenceHeadLeft;
    this.ivChatSentenceHeadRight = ivChatSentenceHeadRight;
    this.ivHomeAddFlag = ivHomeAddFlag;
    this.ivHomeSpecialFlag = ivHomeSpecialFlag;
    this.ivIvPrinceBackDot = ivIvPrinceBackDot;
    this.ivIvPrinceFrontDot = ivIvPrinceFrontDot;
    this.ivOneMoney = ivOneMoney;
    this.ivPrince = ivPrince;
    this.ivPrinceBack = ivPrinceBack;
    this.ivPrinceFront = ivPrinceFront;
    this.ivServiceChat = ivServiceChat;
    this.ivVipBanner = ivVipBanner;
    this.ivVipBannerClose = ivVipBannerClose;
    this.ivWaitPay = ivWaitPay;
    this.heartProgressBar = heartProgressBar;
    this.flagContainer = flagContainer;
    this.rvMoreList = rvMoreList;
    this.tvChatSentenceHeadLeft = tvChatSentenceHeadLeft;
    this.tvChatSentenceHeadRight = tvChatSentenceHeadRight;
    this.tvCountdownHour = tvCountdownHour;
    this.tvCountdownMin = tvCountdownMin;
    this.tvCountdownSecond = tvCountdownSecond;
    this.tvHomeAddFlagDetailDes = tvHomeAddFlagDetailDes;
    this.tvHomeSpecialFlagDetailDes = tvHomeSpecialFlagDetailDes;
    this.myTag = myTag;
    this.tvRelativeNum = tvRelativeNum;
    this.viewBanner = viewBanner;
    this.viewChatSentence = viewChatSentence;
    this.viewHomeAddFlag = viewHomeAddFlag;
    this.viewHomeLeft = viewHomeLeft;
    this.viewRight = viewRight;
    this.viewHomeSpecialFlag = viewHomeSpecialFlag;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.viewVipBanner = viewVipBanner;
    this.viewVipBannerParent = viewVipBannerParent;
  }

  /**
   * Returns the same root instance on every call. It is the view that contains every bound child,
   * and it is what ViewBinding callers use as the layout's top view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise. A parent that is given but not attached still supplies the layout params that the
   * root's layout_ attributes are resolved against.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than parent, and bind needs that root. Attaching is done separately below, so the view
    // passed to bind is the same in both cases.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // addView runs before bind. If a view turns out to be missing, the root is therefore already
      // inside parent's hierarchy when the exception is thrown.
      parent.addView(root);
    }
    // Any exception from the lookups in bind passes out of inflate unchanged.
    return bind(root);
  }

  /**
   * Works on any view already inflated from fragment_main, not only on views made by inflate. It
   * either returns a complete binding or throws, and it never returns null.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed alphabetical order of id names, and the first null ends the search.
      // For example, if both iv_wait_pay and rv_more_list were absent, the exception would name
      // iv_wait_pay, because it is checked earlier. findChildViewById is generic, so a view found
      // under the id but of a class other than the local's type fails here with a
      // ClassCastException, not a NullPointerException.
      id = R.id.btn_chat;
      AppCompatButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.iv_chat_sentence_head_left;
      CircleImageView ivChatSentenceHeadLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSentenceHeadLeft == null) {
        break missingId;
      }

      id = R.id.iv_chat_sentence_head_right;
      CircleImageView ivChatSentenceHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSentenceHeadRight == null) {
        break missingId;
      }

      id = R.id.iv_home_add_flag;
      ImageView ivHomeAddFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAddFlag == null) {
        break missingId;
      }

      id = R.id.iv_home_special_flag;
      ImageView ivHomeSpecialFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSpecialFlag == null) {
        break missingId;
      }

      id = R.id.iv_iv_prince_back_dot;
      ImageView ivIvPrinceBackDot = ViewBindings.findChildViewById(rootView, id);
      if (ivIvPrinceBackDot == null) {
        break missingId;
      }

      id = R.id.iv_iv_prince_front_dot;
      ImageView ivIvPrinceFrontDot = ViewBindings.findChildViewById(rootView, id);
      if (ivIvPrinceFrontDot == null) {
        break missingId;
      }

      id = R.id.iv_one_money;
      ImageView ivOneMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivOneMoney == null) {
        break missingId;
      }

      id = R.id.iv_prince;
      ConstraintLayout ivPrince = ViewBindings.findChildViewById(rootView, id);
      if (ivPrince == null) {
        break missingId;
      }

      id = R.id.iv_prince_back;
      ConstraintLayout ivPrinceBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinceBack == null) {
        break missingId;
      }

      id = R.id.iv_prince_front;
      ConstraintLayout ivPrinceFront = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinceFront == null) {
        break missingId;
      }

      id = R.id.iv_service_chat;
      ImageView ivServiceChat = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceChat == null) {
        break missingId;
      }

      id = R.id.iv_vip_banner;
      ImageView ivVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBanner == null) {
        break missingId;
      }

      id = R.id.iv_vip_banner_close;
      ImageView ivVipBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBannerClose == null) {
        break missingId;
      }

      id = R.id.iv_wait_pay;
      ImageView ivWaitPay = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitPay == null) {
        break missingId;
      }

      id = R.id.pb_heart;
      WaveProgressBar heartProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (heartProgressBar == null) {
        break missingId;
      }

      id = R.id.rv_flag_list;
      RecyclerView flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.rv_more_list;
      RecyclerView rvMoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreList == null) {
        break missingId;
      }

      id = R.id.tv_chat_sentence_head_left;
      TextView tvChatSentenceHeadLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSentenceHeadLeft == null) {
        break missingId;
      }

      id = R.id.tv_chat_sentence_head_right;
      TextView tvChatSentenceHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSentenceHeadRight == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hour;
      AppCompatTextView tvCountdownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHour == null) {
        break missingId;
      }

      id = R.id.tv_countdown_min;
      AppCompatTextView tvCountdownMin = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMin == null) {
        break missingId;
      }

      id = R.id.tv_countdown_second;
      AppCompatTextView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      id = R.id.tv_home_add_flag_detail_des;
      TextView tvHomeAddFlagDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddFlagDetailDes == null) {
        break missingId;
      }

      id = R.id.tv_home_special_flag_detail_des;
      TextView tvHomeSpecialFlagDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSpecialFlagDetailDes == null) {
        break missingId;
      }

      id = R.id.tv_my_tag;
      TextView myTag = ViewBindings.findChildViewById(rootView, id);
      if (myTag == null) {
        break missingId;
      }

      id = R.id.tv_relative_num;
      TextView tvRelativeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRelativeNum == null) {
        break missingId;
      }

      id = R.id.view_banner;
      Banner viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_chat_sentence;
      ConstraintLayout viewChatSentence = ViewBindings.findChildViewById(rootView, id);
      if (viewChatSentence == null) {
        break missingId;
      }

      id = R.id.view_home_add_flag;
      ConstraintLayout viewHomeAddFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeAddFlag == null) {
        break missingId;
      }

      id = R.id.view_home_left;
      LinearLayout viewHomeLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeLeft == null) {
        break missingId;
      }

      id = R.id.view_home_right;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_home_special_flag;
      ConstraintLayout viewHomeSpecialFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeSpecialFlag == null) {
        break missingId;
      }

      id = R.id.view_scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.view_scroll_content;
      LinearLayoutCompat scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.view_vip_banner;
      ConstraintLayout viewVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewVipBanner == null) {
        break missingId;
      }

      id = R.id.view_vip_banner_parent;
      ConstraintLayout viewVipBannerParent = ViewBindings.findChildViewById(rootView, id);
      if (viewVipBannerParent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws a ClassCastException if rootView
      // is not a ConstraintLayout, and this happens after all 37 lookups have already run.
      return new FragmentMainBinding((ConstraintLayout) rootView, btnChat,
          ivChatSentenceHeadLeft, ivChatSentenceHeadRight, ivHomeAddFlag, ivHomeSpecialFlag,
          ivIvPrinceBackDot, ivIvPrinceFrontDot, ivOneMoney, ivPrince, ivPrinceBack,
          ivPrinceFront, ivServiceChat, ivVipBanner, ivVipBannerClose, ivWaitPay,
          heartProgressBar, flagContainer, rvMoreList, tvChatSentenceHeadLeft,
          tvChatSentenceHeadRight, tvCountdownHour, tvCountdownMin, tvCountdownSecond,
          tvHomeAddFlagDetailDes, tvHomeSpecialFlagDetailDes, myTag, tvRelativeNum, viewBanner,
          viewChatSentence, viewHomeAddFlag, viewHomeLeft, viewRight, viewHomeSpecialFlag,
          scroll, scrollContent, viewVipBanner, viewVipBannerParent);
    }
    // id still holds the last id tried, which is the one that was null. getResourceName turns it
    // into a readable "package:id/name" string, for example "cc.dralavo.qinkey:id/rv_more_list", so
    // the message shows the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this as an unchecked exception, and bind declares no checked one, so nothing
    // forces them to catch it. A failed bind leaves no partial binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
