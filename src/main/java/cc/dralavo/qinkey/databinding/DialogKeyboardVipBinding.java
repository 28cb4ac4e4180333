/*
 * Wraps an inflated dialog_keyboard_vip layout, whose root is a LinearLayoutCompat, and keeps
 * direct references to its five required child views. Both inflate overloads inflate the layout
 * without attaching it and then call bind. bind can also be used on a view that was inflated
 * elsewhere. bind finds each child by id and throws a NullPointerException naming the first id it
 * cannot find, so any instance it returns has every field set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class DialogKeyboardVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView actTips;

  @NonNull
  public final AppCompatButton btnRecharge;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvVipList;

  @NonNull
  public final TextView tvTitle;

  public DialogKeyboardVipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView actTips, @NonNull AppCompatButton btnRecharge,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvVipList,
      @NonNull TextView tvTitle) {
    // The constructor checks nothing; only bind ensures that these @NonNull fields hold real
    // views.
    this.rootView = rootView;
    this.actTips = actTips;
    this.btnRecharge = btnRecharge;
    this.ivBack = ivBack;
    this.rvVipList = rvVipList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyboardVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyboardVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent; a given
    // parent only supplies layout params. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_keyboard_vip, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyboardVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // of the view that was not found.
    missingId: {
      id = R.id.act_tips;
      AppCompatTextView actTips = ViewBindings.findChildViewById(rootView, id);
      if (actTips == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      AppCompatButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_vip_lst;
      RecyclerView rvVipList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the passed view to be a LinearLayoutCompat; any other root type raises
      // ClassCastException here even when every child was found.
      return new DialogKeyboardVipBinding((LinearLayoutCompat) rootView, actTips, btnRecharge,
          ivBack, rvVipList, tvTitle);
    }
    // getResourceName turns the int id into a package:type/entry string. For example, a missing
    // list is reported with a name ending in id/rv_vip_lst.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
