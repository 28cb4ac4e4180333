/*
 * Binds the fragment_my layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up 34 child views by id beneath that root, in a
 * fixed order, and passes them with the root cast to ConstraintLayout to the constructor. Every
 * field is final and set once there, so a binding always holds the views it was built with. bind
 * stops at the first absent id and throws a NullPointerException naming that id, rather than
 * returning a partial binding.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * getRoot is the only ViewBinding method implemented here; callers reach the layout's children
 * directly through the public final fields.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The layout's top-level view: bind stores here the very view it was given, after casting it to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBuyVip;

  @NonNull
  public final RadioButton btnMan;

  @NonNull
  public final RadioButton btnWoman;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivUpdate;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final SwitchCompat scNotification;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAboutUs;

  @NonNull
  public final AppCompatTextView tvCache;

  @NonNull
  public final AppCompatTextView tvDeadline;

  @NonNull
  public final AppCompatTextView tvFlag;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvId;

  /**
   * Typed as AppCompatImageView, not a text view, so only image calls apply to it; bind looks it
   * up under tv_id_copy with that type.
   */
  @NonNull
  public final AppCompatImageView tvIdCopy;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPersonCenter;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvSpecialFlag;

  @NonNull
  public final AppCompatTextView tvSuggestion;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView tvVipCount;

  @NonNull
  public final ConstraintLayout viewBanner;

  @NonNull
  public final ConstraintLayout viewCleanSave;

  @NonNull
  public final ConstraintLayout viewContact;

  @NonNull
  public final ConstraintLayout viewHead;

  @NonNull
  public final ConstraintLayout viewNotification;

  @NonNull
  public final ConstraintLayout viewSex;

  @NonNull
  public final ConstraintLayout viewUpdate;

  @NonNull
  public final ConstraintLayout viewVersion;

  /**
   * The only LinearLayoutCompat among the containers; every other view field with that prefix is a
   * ConstraintLayout, so layout params and casts differ for this one.
   */
  @NonNull
  public final LinearLayoutCompat viewVipRight;

  public FragmentMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBuyVip, @NonNull RadioButton btnMan,
      @NonNull RadioButton btnWoman, @NonNull CircleImageView ivHead,
      @NonNull AppCompatImageView ivUpdate, @NonNull AppCompatImageView ivVip,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup rg,
      @NonNull SwitchCompat scNotification, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvAboutUs, @NonNull AppCompatTextView tvCache,
      @NonNull AppCompatTextView tvDeadline, @NonNull AppCompatTextView tvFlag,
      @NonNull AppCompatTextView tvHelp, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatImageView tvIdCopy, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPersonCenter, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvSpecialFlag, @NonNull AppCompatTextView tvSuggestion,
      @NonNull AppCompatTextView tvUserAgreement, @NonNull AppCompatTextView tvVersion,
      @NonNull AppCompatTextView tvVipCount, @NonNull ConstraintLayout viewBanner,
      @NonNull ConstraintLayout viewCleanSave, @NonNull ConstraintLayout viewContact,
      @NonNull ConstraintLayout viewHead, @NonNull ConstraintLayout viewNotification,
      @NonNull ConstraintLayout viewSex, @NonNull ConstraintLayout viewUpdate,
      @NonNull ConstraintLayout viewVersion, @NonNull LinearLayoutCompat viewVipRight) {
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.btnMan = btnMan;
    this.btnWoman = btnWoman;
    this.ivHead = ivHead;
    this.ivUpdate = ivUpdate;
    this.ivVip = ivVip;
    this.refreshLayout = refreshLayout;
    this.rg = rg;
    this.scNotification = scNotification;
    this.scrollView = scrollView;
    this.tvAboutUs = tvAboutUs;
    this.tvCache = tvCache;
    this.tvDeadline = tvDeadline;
    this.tvFlag = tvFlag;
    this.tvHelp = tvHelp;
    this.tvId = tvId;
    this.tvIdCopy = tvIdCopy;
    this.tvName = tvName;
    this.tvPersonCenter = tvPersonCenter;
    this.tvPrivacy = tvPrivacy;
    this.tvSpecialFlag = tvSpecialFlag;
    this.tvSuggestion = tvSuggestion;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
    this.tvVipCount = tvVipCount;
    this.viewBanner = viewBanner;
    this.viewCleanSave = viewCleanSave;
    this.viewContact = viewContact;
    this.viewHead = viewHead;
    this.viewNotification = viewNotification;
    this.viewSex = viewSex;
    this.viewUpdate = viewUpdate;
    this.viewVersion = viewVersion;
    this.viewVipRight = viewVipRight;
  }

  /**
   * Returns the same view that was passed to bind, so this is the layout's top-level
   * ConstraintLayout that callers attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree from R.layout.fragment_my on each call and binds it; earlier views
   * are never reused. When attachToParent is true, parent must be non-null, because addView is
   * then called on it.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater use parent to create layout
    // params for the root. It also makes inflate return the inflated root itself instead of
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // Adding by hand after inflation makes the root the last child of parent, keeping the layout
      // params produced in the inflate step.
      parent.addView(root);
    }
    // If any id is absent, bind throws here, after the views have been inflated and, when
    // attachToParent is true, already added to parent.
    return bind(root);
  }

  /**
   * Works on any view that is already inflated; rootView must be a ConstraintLayout containing
   * every id below, or the cast or one of the lookups fails.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The block ends in a return, so the statements after it run only when some break was taken.
    missingId: {
      // Ids are checked in this order, so when several are absent the error names the first one
      // checked. For example, with both btn_buy_vip and tv_cache absent, the message names
      // btn_buy_vip.
      id = R.id.btn_buy_vip;
      // findChildViewById is generic, so assigning its result to a typed local performs a cast. A
      // view of another class under this id therefore throws ClassCastException here instead of
      // giving null.
      AppCompatTextView btnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = R.id.btn_man;
      RadioButton btnMan = ViewBindings.findChildViewById(rootView, id);
      if (btnMan == null) {
        break missingId;
      }

      id = R.id.btn_woman;
      RadioButton btnWoman = ViewBindings.findChildViewById(rootView, id);
      if (btnWoman == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_update;
      AppCompatImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.sc_notification;
      SwitchCompat scNotification = ViewBindings.findChildViewById(rootView, id);
      if (scNotification == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      AppCompatTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      AppCompatTextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      AppCompatTextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      AppCompatTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_copy;
      AppCompatImageView tvIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCopy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person_center;
      AppCompatTextView tvPersonCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCenter == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_special_flag;
      AppCompatTextView tvSpecialFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialFlag == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      AppCompatTextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip_count;
      AppCompatTextView tvVipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCount == null) {
        break missingId;
      }

      id = R.id.view_banner;
      ConstraintLayout viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_clean_save;
      ConstraintLayout viewCleanSave = ViewBindings.findChildViewById(rootView, id);
      if (viewCleanSave == null) {
        break missingId;
      }

      id = R.id.view_contact;
      ConstraintLayout viewContact = ViewBindings.findChildViewById(rootView, id);
      if (viewContact == null) {
        break missingId;
      }

      id = R.id.view_head;
      ConstraintLayout viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }

      id = R.id.view_notification;
      ConstraintLayout viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      id = R.id.view_sex;
      ConstraintLayout viewSex = ViewBindings.findChildViewById(rootView, id);
      if (viewSex == null) {
        break missingId;
      }

      id = R.id.view_update;
      ConstraintLayout viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }

      id = R.id.view_version;
      ConstraintLayout viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }

      id = R.id.view_vip_right;
      LinearLayoutCompat viewVipRight = ViewBindings.findChildViewById(rootView, id);
      if (viewVipRight == null) {
        break missingId;
      }

      // The cast is the final check: a root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new FragmentMyBinding((ConstraintLayout) rootView, btnBuyVip, btnMan, btnWoman, ivHead,
          ivUpdate, ivVip, refreshLayout, rg, scNotification, scrollView, tvAboutUs, tvCache,
          tvDeadline, tvFlag, tvHelp, tvId, tvIdCopy, tvName, tvPersonCenter, tvPrivacy,
          tvSpecialFlag, tvSuggestion, tvUserAgreement, tvVersion, tvVipCount, viewBanner,
          viewCleanSave, viewContact, viewHead, viewNotification, viewSex, viewUpdate, viewVersion,
          viewVipRight);
    }
    // getResourceName turns the int id into its package-qualified name of the form
    // package:id/name, so the message shows a readable id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time, before any field could be used, rather
    // than leaving a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
