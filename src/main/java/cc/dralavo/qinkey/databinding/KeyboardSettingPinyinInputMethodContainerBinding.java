/*
 * Binds the keyboard_setting_pinyin_input_method_container layout: inflate builds the views and
 * defers to bind, which resolves two radio buttons, a radio group, a back image and a title, then
 * stores them with the LinearLayout root. Any child absent from the tree aborts with a
 * NullPointerException naming it.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class KeyboardSettingPinyinInputMethodContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton allButton;

  @NonNull
  public final RadioButton t9Button;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleText;

  public KeyboardSettingPinyinInputMethodContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allButton, @NonNull RadioButton t9Button,
      @NonNull AppCompatImageView backImage, @NonNull RadioGroup radioGroup,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.t9Button = t9Button;
    this.backImage = backImage;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardSettingPinyinInputMethodContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardSettingPinyinInputMethodContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the parent only contributes layout params; addView then attaches when asked,
    // and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.keyboard_setting_pinyin_input_method_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardSettingPinyinInputMethodContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each lookup searches beneath the root, not the root itself, and the result is cast to the
      // declared type, so a different widget class under this id throws ClassCastException.
      id = R.id.btn_all;
      RadioButton allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.btn_t9;
      RadioButton t9Button = ViewBindings.findChildViewById(rootView, id);
      if (t9Button == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.rg;
      // The group is found independently of btn_all and btn_t9; bind does not check that those
      // buttons sit inside it.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new KeyboardSettingPinyinInputMethodContainerBinding((LinearLayout) rootView, allButton,
          t9Button, backImage, radioGroup, titleText);
    }
    // id holds whichever lookup failed first, e.g. R.id.rg if both buttons and iv_back were found,
    // and getResourceName turns it into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
