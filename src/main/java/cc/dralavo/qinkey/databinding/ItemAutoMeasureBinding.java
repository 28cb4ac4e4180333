/*
 * Binds item_auto_measure. inflate builds the layout and passes its root to bind. bind looks up
 * card, iv_flag, iv_hot and tv_type in that order and hands them, with the root cast to
 * ConstraintLayout, to a private constructor. bind is therefore the only way to get an instance.
 * The first absent id stops the lookups and is named in a NullPointerException.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ItemAutoMeasureBinding implements ViewBinding {
  /**
   * Unlike the child fields, this one is not final, so code holding the binding can reassign it,
   * and getRoot returns whatever it currently holds.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvType;

  private ItemAutoMeasureBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView ivFlag, @NonNull ImageView ivHot, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.card = card;
    this.ivFlag = ivFlag;
    this.ivHot = ivHot;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root rather than parent. The addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_auto_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoMeasureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }
      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }
      return new ItemAutoMeasureBinding((ConstraintLayout) rootView, card, ivFlag, ivHot, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
