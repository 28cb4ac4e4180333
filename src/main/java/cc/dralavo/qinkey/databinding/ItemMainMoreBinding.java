/*
 * Builds the binding either by inflating item_main_more or by wrapping an existing view, checking
 * for the iv_bg child first, so inflate and bind never return a binding without it.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * A view binding class for item_main_more.xml: one tile of the home "more" grid, its image (iv_bg).
 */
public final class ItemMainMoreBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  public ItemMainMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false lets the parent supply only layout params while the root itself is
    // returned; it is then added by hand, and attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_main_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemMainMoreBinding((ConstraintLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
