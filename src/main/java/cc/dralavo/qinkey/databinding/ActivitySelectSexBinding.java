/*
 * Inflates the sex selection layout and resolves six required descendant views into final public
 * fields: two RadioButtons, their RadioGroup, an image button and two image views. The inflate
 * overloads build the tree and pass it to bind. bind looks up each id from the root in a fixed
 * order and constructs the instance only when none is missing. Each button is searched for from
 * the root, so bind does not check that the buttons sit inside radioGroup.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * Implements ViewBinding. getRoot returns the view given to bind, and the other fields are
 * descendants of it.
 */
public final class ActivitySelectSexBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to ConstraintLayout, so the layout's root
   * element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnMan;

  @NonNull
  public final AppCompatImageButton btnSet;

  @NonNull
  public final RadioButton btnWoman;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIndicate;

  /**
   * Filled from the id rg, whose name differs from this field's.
   */
  @NonNull
  public final RadioGroup radioGroup;

  public ActivitySelectSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnMan, @NonNull AppCompatImageButton btnSet,
      @NonNull RadioButton btnWoman, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivIndicate, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btnMan = btnMan;
    this.btnSet = btnSet;
    this.btnWoman = btnWoman;
    this.ivBack = ivBack;
    this.ivIndicate = ivIndicate;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent only provides layout params, and attaching is handled
    // by hand below.
    View root = inflater.inflate(R.layout.activity_select_sex, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failed lookup ends the block. If both btn_man and rg are missing, the exception
    // names btn_man because it is checked first.
    missingId: {
      id = R.id.btn_man;
      RadioButton btnMan = ViewBindings.findChildViewById(rootView, id);
      if (btnMan == null) {
        break missingId;
      }

      id = R.id.btn_set;
      AppCompatImageButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btn_woman;
      RadioButton btnWoman = ViewBindings.findChildViewById(rootView, id);
      if (btnWoman == null) {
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

      id = R.id.rg;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivitySelectSexBinding((ConstraintLayout) rootView, btnMan, btnSet, btnWoman,
          ivBack, ivIndicate, radioGroup);
    }
    // Maps the failing numeric id to a package:id/entry resource name so the thrown message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
