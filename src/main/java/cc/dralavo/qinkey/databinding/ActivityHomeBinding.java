/*
 * Gives typed access to the views of the activity_home layout. Either inflate builds the view tree
 * and passes it to bind, or bind is called on an existing tree. bind resolves the five required
 * ids and builds the binding only when every one is found, with the root cast to ConstraintLayout.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cc.dralavo.qinkey.R;

import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the layout file activity_home.xml.
 */
public final class ActivityHomeBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView ivMiddle;

  public final TextView tvBadge;

  public final TextView tvService;

  public final ViewPager2 viewPager;

  public final TabLayout viewTab;

  /**
   * Stores the views as given without checks; only bind ensures that none is null.
   */
  public ActivityHomeBinding(ConstraintLayout root, ImageView ivMiddle,
      TextView tvBadge, TextView tvService, ViewPager2 viewPager,
      TabLayout viewTab) {
    this.root = root;
    this.ivMiddle = ivMiddle;
    this.tvBadge = tvBadge;
    this.tvService = tvService;
    this.viewPager = viewPager;
    this.viewTab = viewTab;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so the parent only supplies layout parameters.
   * Attaching happens through addView, which needs a non-null parent when attachToParent is true.
   */
  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and leaves the labeled block at the first one missing, so id
   * then names that view. If tv_service is absent, the exception reports its resource name and the
   * later ids go unchecked. A found view of the wrong type fails with a ClassCastException at its
   * assignment.
   */
  public static ActivityHomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_middle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_tab;
      TabLayout viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, ivMiddle, tvBadge, tvService,
          viewPager, viewTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
