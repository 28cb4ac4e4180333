/*
 * Binds item_home_tag. inflate builds the layout, and bind looks up iv_type and then tv_content
 * beneath a ConstraintLayout root. The binding is built only if both are found; otherwise bind
 * throws a NullPointerException naming the first missing id.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * A view binding class for item_home_tag.xml: one persona chip of the home grid, its image (iv_type) and name (tv_content).
 */
public final class ItemHomeTagBinding implements ViewBinding {
  /**
   * Not final, unlike the two child fields, so code holding the binding may reassign it, and
   * getRoot then returns the new value.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvContent;

  public ItemHomeTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivType, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the item root itself. The manual addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTagBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so only a break can leave it. If iv_type and tv_content are both
    // absent, the message names iv_type, the first one checked.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemHomeTagBinding((ConstraintLayout) rootView, ivType, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
