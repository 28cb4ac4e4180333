/*
 * Wraps the activity_tag_setting layout in a holder of typed references. These are a back image,
 * two banner images, two RecyclerViews, a text view, a SmartRefreshLayout, and a coordinator, app
 * bar and collapsing toolbar layout, plus a title bar. Both inflate overloads end in bind, which
 * resolves eleven ids one after another. It returns the holder only when all eleven are present
 * and otherwise throws for the first missing id. The holder exposes the views and keeps no state
 * or behaviour of its own.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTagSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBanner1;

  @NonNull
  public final ImageView ivBanner2;

  /**
   * Comes from the SmartRefresh library and is found under the id refreshLayout, the one id in
   * this layout written in camel case.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFlag;

  @NonNull
  public final RecyclerView rvFlagType;

  @NonNull
  public final AppCompatTextView tvMyKeyboard;

  @NonNull
  public final AppBarLayout viewAppbarlayout;

  @NonNull
  public final CollapsingToolbarLayout viewCollapsingtoolbarlayout;

  @NonNull
  public final CoordinatorLayout viewCoordinatorLayout;

  @NonNull
  public final ConstraintLayout viewTitle;

  /**
   * Twelve references, the root first; each is stored as given, so passing null here bypasses the
   * checks bind makes.
   */
  public ActivityTagSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivBanner1,
      @NonNull ImageView ivBanner2, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFlag, @NonNull RecyclerView rvFlagType,
      @NonNull AppCompatTextView tvMyKeyboard, @NonNull AppBarLayout viewAppbarlayout,
      @NonNull CollapsingToolbarLayout viewCollapsingtoolbarlayout,
      @NonNull CoordinatorLayout viewCoordinatorLayout, @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBanner1 = ivBanner1;
    this.ivBanner2 = ivBanner2;
    this.refreshLayout = refreshLayout;
    this.rvFlag = rvFlag;
    this.rvFlagType = rvFlagType;
    this.tvMyKeyboard = tvMyKeyboard;
    this.viewAppbarlayout = viewAppbarlayout;
    this.viewCollapsingtoolbarlayout = viewCollapsingtoolbarlayout;
    this.viewCoordinatorLayout = viewCoordinatorLayout;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; the root is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tag_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, so
      // an id placed on the root would not be found here.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The two banner ids differ only in their suffix and map to ivBanner1 and ivBanner2 in that
      // order; swapping them in the layout swaps the fields with no error.
      id = R.id.iv_banner_1;
      ImageView ivBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner1 == null) {
        break missingId;
      }

      id = R.id.iv_banner_2;
      ImageView ivBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner2 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_flag;
      RecyclerView rvFlag = ViewBindings.findChildViewById(rootView, id);
      if (rvFlag == null) {
        break missingId;
      }

      id = R.id.rv_flag_type;
      RecyclerView rvFlagType = ViewBindings.findChildViewById(rootView, id);
      if (rvFlagType == null) {
        break missingId;
      }

      id = R.id.tv_my_keyboard;
      AppCompatTextView tvMyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvMyKeyboard == null) {
        break missingId;
      }

      id = R.id.view_appbarlayout;
      AppBarLayout viewAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAppbarlayout == null) {
        break missingId;
      }

      id = R.id.view_collapsingtoolbarlayout;
      CollapsingToolbarLayout viewCollapsingtoolbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapsingtoolbarlayout == null) {
        break missingId;
      }

      // The coordinator is checked after the app bar and collapsing toolbar layouts, so if all
      // three were missing, view_appbarlayout is the one reported.
      id = R.id.view_coordinatorLayout;
      CoordinatorLayout viewCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.view_title;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException after all
      // eleven lookups succeed.
      return new ActivityTagSettingBinding((ConstraintLayout) rootView, ivBack, ivBanner1, ivBanner2,
          refreshLayout, rvFlag, rvFlagType, tvMyKeyboard, viewAppbarlayout,
          viewCollapsingtoolbarlayout, viewCoordinatorLayout, viewTitle);
    }
    // Resolves the last id tried, such as view_title when all earlier ten were found, into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
