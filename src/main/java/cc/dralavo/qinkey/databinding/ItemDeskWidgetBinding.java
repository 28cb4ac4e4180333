/*
 * Binds item_desk_widget. inflate builds the layout and passes its root to bind. bind requires an
 * ImageView with id iv_banner beneath a LinearLayout root and otherwise throws.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * The home-screen widget's layout, item_desk_widget: a LinearLayout holding the banner image
 * (iv_banner), which the widget provider fills through RemoteViews.
 */
public final class ItemDeskWidgetBinding implements ViewBinding {
  /**
   * Not final, unlike ivBanner, so it can be reassigned after construction, and getRoot returns
   * the latest value.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  public ItemDeskWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeskWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_desk_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeskWidgetBinding bind(@NonNull View rootView) {
    // With only one required view there is a single id to report, so the check throws directly
    // instead of breaking out of a labelled block.
    int id = R.id.iv_banner;
    ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
    if (ivBanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when iv_banner was found; a root that is not a LinearLayout fails here with
    // ClassCastException.
    return new ItemDeskWidgetBinding((LinearLayout) rootView, ivBanner);
  }
}
