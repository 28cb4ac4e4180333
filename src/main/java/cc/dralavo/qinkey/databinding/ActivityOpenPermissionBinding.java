/*
 * Gives typed references to the eight children of the activity_open_permission layout under a
 * ConstraintLayout root: two buttons, two images, three text views and one ConstraintLayout.
 * inflate passes the inflated root to bind, which finds each child by id in a fixed order and
 * either returns a filled instance or throws naming the first absent id.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivityOpenPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton btnOne;

  @NonNull
  public final AppCompatButton btnTwo;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIntroduce;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final ConstraintLayout viewWebview;

  /**
   * Assigns the references unchecked. The non-null promise comes only from bind.
   */
  public ActivityOpenPermissionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton btnOne, @NonNull AppCompatButton btnTwo,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivIntroduce,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull ConstraintLayout viewWebview) {
    this.rootLayout = rootLayout;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.ivBack = ivBack;
    this.ivIntroduce = ivIntroduce;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.viewWebview = viewWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOpenPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the view joins the parent at most once, below. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_open_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the absent view's id. With tv_2
      // and view_webview both absent, the message names tv_2, because it is checked sixth and the
      // block is left there.
      id = R.id.btn_one;
      AppCompatButton btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_two;
      AppCompatButton btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      AppCompatImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_1;
      // Declared as a plain TextView, as are tv_2 and tv_3. The lookup result is cast to that
      // declared type when it is assigned.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.view_webview;
      ConstraintLayout viewWebview = ViewBindings.findChildViewById(rootView, id);
      if (viewWebview == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast of the root to ConstraintLayout
      // comes last.
      return new ActivityOpenPermissionBinding((ConstraintLayout) rootView, btnOne, btnTwo, ivBack,
          ivIntroduce, tv1, tv2, tv3, viewWebview);
    }
    // Resolves the id to its package:id/entry name so the NullPointerException names the absent
    // view. Because of this throw, callers never get a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
