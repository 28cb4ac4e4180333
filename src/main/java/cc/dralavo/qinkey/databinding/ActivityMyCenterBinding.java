/*
 * Gives typed, already-found references to the views of the activity_my_center layout: a
 * ConstraintLayout root plus eighteen children, which are eight text views, eight ConstraintLayout
 * rows, one image view and one LinearLayoutCompat. Either inflate overload builds the layout and
 * passes its root to bind. bind looks up every child by id in a fixed order and either returns a
 * fully filled instance or throws naming the first id it could not find. An instance holds only
 * the references it was given and keeps no other state.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivityMyCenterBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout only after
   * every child lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnExit;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvDestroy;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvQq;

  @NonNull
  public final AppCompatTextView tvUserBirthday;

  @NonNull
  public final AppCompatTextView tvUserConstellation;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserSex;

  @NonNull
  public final AppCompatTextView tvWeixin;

  @NonNull
  public final ConstraintLayout viewBirthday;

  @NonNull
  public final ConstraintLayout viewConstellation;

  @NonNull
  public final ConstraintLayout viewDestroy;

  @NonNull
  public final ConstraintLayout viewName;

  @NonNull
  public final ConstraintLayout viewPhone;

  @NonNull
  public final ConstraintLayout viewQq;

  @NonNull
  public final ConstraintLayout viewSex;

  @NonNull
  public final ConstraintLayout viewWeixin;

  public ActivityMyCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnExit, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvDestroy, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvQq, @NonNull AppCompatTextView tvUserBirthday,
      @NonNull AppCompatTextView tvUserConstellation, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvUserSex, @NonNull AppCompatTextView tvWeixin,
      @NonNull ConstraintLayout viewBirthday, @NonNull ConstraintLayout viewConstellation,
      @NonNull ConstraintLayout viewDestroy, @NonNull ConstraintLayout viewName,
      @NonNull ConstraintLayout viewPhone, @NonNull ConstraintLayout viewQq,
      @NonNull ConstraintLayout viewSex, @NonNull ConstraintLayout viewWeixin) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.ivBack = ivBack;
    this.tvDestroy = tvDestroy;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvUserBirthday = tvUserBirthday;
    this.tvUserConstellation = tvUserConstellation;
    this.tvUserName = tvUserName;
    this.tvUserSex = tvUserSex;
    this.tvWeixin = tvWeixin;
    this.viewBirthday = viewBirthday;
    this.viewConstellation = viewConstellation;
    this.viewDestroy = viewDestroy;
    this.viewName = viewName;
    this.viewPhone = viewPhone;
    this.viewQq = viewQq;
    this.viewSex = viewSex;
    this.viewWeixin = viewWeixin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated on its own, so layout attributes on the root that need a
   * parent's LayoutParams are not applied.
   */
  @NonNull
  public static ActivityMyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attachment is
    // always false here and is done by hand below, so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_my_center, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it still names the view just not
      // found. Lookups run in this fixed order, so when several views are absent the earliest is
      // reported: with tv_qq and tv_weixin both gone, the fifth lookup breaks and tv_weixin is
      // never checked.
      id = R.id.btn_exit;
      // The result is taken as the declared widget type. A view with this id but of another class
      // fails with ClassCastException rather than the missing-view error.
      LinearLayoutCompat btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_destroy;
      AppCompatTextView tvDestroy = ViewBindings.findChildViewById(rootView, id);
      if (tvDestroy == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      AppCompatTextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_user_birthday;
      AppCompatTextView tvUserBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBirthday == null) {
        break missingId;
      }

      id = R.id.tv_user_constellation;
      AppCompatTextView tvUserConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserConstellation == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_sex;
      AppCompatTextView tvUserSex = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSex == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      AppCompatTextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.view_birthday;
      ConstraintLayout viewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (viewBirthday == null) {
        break missingId;
      }

      id = R.id.view_constellation;
      ConstraintLayout viewConstellation = ViewBindings.findChildViewById(rootView, id);
      if (viewConstellation == null) {
        break missingId;
      }

      id = R.id.view_destroy;
      ConstraintLayout viewDestroy = ViewBindings.findChildViewById(rootView, id);
      if (viewDestroy == null) {
        break missingId;
      }

      id = R.id.view_name;
      ConstraintLayout viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_phone;
      ConstraintLayout viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.view_qq;
      ConstraintLayout viewQq = ViewBindings.findChildViewById(rootView, id);
      if (viewQq == null) {
        break missingId;
      }

      id = R.id.view_sex;
      ConstraintLayout viewSex = ViewBindings.findChildViewById(rootView, id);
      if (viewSex == null) {
        break missingId;
      }

      id = R.id.view_weixin;
      ConstraintLayout viewWeixin = ViewBindings.findChildViewById(rootView, id);
      if (viewWeixin == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root is cast last, so a root that is
      // not a ConstraintLayout shows up as ClassCastException even when every child was found.
      return new ActivityMyCenterBinding((ConstraintLayout) rootView, btnExit, ivBack, tvDestroy,
          tvPhone, tvQq, tvUserBirthday, tvUserConstellation, tvUserName, tvUserSex, tvWeixin,
          viewBirthday, viewConstellation, viewDestroy, viewName, viewPhone, viewQq, viewSex,
          viewWeixin);
    }
    // Turns the numeric id into a resource name of the form package:id/entry, so the message names
    // the absent view; it ends in id/btn_exit when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
