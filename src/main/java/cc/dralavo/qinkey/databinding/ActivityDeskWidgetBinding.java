/*
 * Holds typed references to the three views of layout activity_desk_widget: a Banner, an add
 * button and a back image. inflate creates the tree without attaching it, adds it to the parent
 * only when asked, then calls bind. bind finds each id under the root in order and builds the
 * instance, or throws NullPointerException naming the first id it cannot find.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

import com.youth.banner.Banner;

public final class ActivityDeskWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from the com.youth.banner library. The view at id banner must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  public ActivityDeskWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAdd = btnAdd;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeskWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeskWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_desk_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeskWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run banner, btn_add, iv_back. If banner is absent, the message names banner even if
    // the others are also missing.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new ActivityDeskWidgetBinding((ConstraintLayout) rootView, banner, btnAdd, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
