/*
 * Binds the floating desk layout, a LinearLayoutCompat root holding a ConstraintLayout button, an
 * image view and a text view. inflate creates the hierarchy and hands it to bind, which resolves
 * the three children by id and throws if one is missing.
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

public final class LayoutDeskFloatBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout btnFloat;

  @NonNull
  public final AppCompatImageView ivFloatHeart;

  @NonNull
  public final AppCompatTextView tvTest;

  public LayoutDeskFloatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout btnFloat, @NonNull AppCompatImageView ivFloatHeart,
      @NonNull AppCompatTextView tvTest) {
    this.rootView = rootView;
    this.btnFloat = btnFloat;
    this.ivFloatHeart = ivFloatHeart;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeskFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeskFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even with a parent, so bind receives the layout root rather
    // than the container.
    View root = inflater.inflate(R.layout.layout_desk_float, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeskFloatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_float, iv_float_heart, tv_test; the first that returns null
    // ends the block with id still pointing at it.
    missingId: {
      id = R.id.btn_float;
      ConstraintLayout btnFloat = ViewBindings.findChildViewById(rootView, id);
      if (btnFloat == null) {
        break missingId;
      }

      id = R.id.iv_float_heart;
      AppCompatImageView ivFloatHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatHeart == null) {
        break missingId;
      }

      id = R.id.tv_test;
      AppCompatTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new LayoutDeskFloatBinding((LinearLayoutCompat) rootView, btnFloat, ivFloatHeart,
          tvTest);
    }
    // Builds the message from the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
