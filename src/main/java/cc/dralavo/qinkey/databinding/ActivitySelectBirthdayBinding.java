/*
 * Inflates the birthday selection layout and resolves six required descendant views, including a
 * DateWheelLayout from the wheel picker library, into final public fields. Both inflate overloads
 * produce the tree and pass it to bind. bind looks up each id in a fixed order and constructs the
 * instance only if none is missing. Otherwise it throws, naming the first absent id.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * Implements ViewBinding. getRoot returns the view handed to bind, and the other fields are
 * descendants of it.
 */
public final class ActivitySelectBirthdayBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to ConstraintLayout, so the layout's root
   * element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnSet;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIndicate;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvYears;

  @NonNull
  public final DateWheelLayout viewDate;

  public ActivitySelectBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnSet, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivIndicate, @NonNull TextView tvDes, @NonNull TextView tvYears,
      @NonNull DateWheelLayout viewDate) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.ivBack = ivBack;
    this.ivIndicate = ivIndicate;
    this.tvDes = tvDes;
    this.tvYears = tvYears;
    this.viewDate = viewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent, if given, is used only to build layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_select_birthday, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBirthdayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for the error message. If both iv_indicate and view_date are absent, the
    // exception names iv_indicate because it is checked first.
    missingId: {
      id = R.id.btn_set;
      AppCompatImageButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_indicate;
      AppCompatImageView ivIndicate = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicate == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_years;
      TextView tvYears = ViewBindings.findChildViewById(rootView, id);
      if (tvYears == null) {
        break missingId;
      }

      id = R.id.view_date;
      DateWheelLayout viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivitySelectBirthdayBinding((ConstraintLayout) rootView, btnSet, ivBack,
          ivIndicate, tvDes, tvYears, viewDate);
    }
    // Turns the failing numeric id into a name of the form package:id/entry so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
