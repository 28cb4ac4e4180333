/*
 * Gives typed access to the views of the activity_login_dialog layout. One included sub-layout is
 * exposed as a nested LayoutAgreementBinding rather than as a plain view. inflate creates the view
 * tree and hands it to bind, which resolves fifteen required ids in order and builds the nested
 * binding from the included view before checking the rest. The constructor is called with the root
 * cast to ConstraintLayout only when every id is found; otherwise bind throws, naming the first
 * missing id.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * A view binding class for the layout file activity_login_dialog.xml.
 */
public final class ActivityLoginDialogBinding implements ViewBinding {
  /**
   * The view passed to bind; the other views are looked up beneath it.
   */
  public final ConstraintLayout root;

  public final LinearLayoutCompat btnWeixinLogin;

  public final AppCompatCheckBox cbAgreement;

  public final ImageView ivClose;

  public final AppCompatImageView ivPhoneLast;

  public final AppCompatImageView ivQqLast;

  public final AppCompatImageView ivWeixinLast;

  public final TextView tvDes;

  public final TextView tvDes1;

  public final LinearLayoutCompat viewAgreement;

  /**
   * Unlike the other fields, this is a binding rather than a view, so the included layout's own
   * views are reached through it.
   */
  public final LayoutAgreementBinding viewAgreementText;

  public final LinearLayout viewLoginTypoe;

  public final LinearLayout viewPhone;

  public final ConstraintLayout viewPhoneBig;

  public final LinearLayout viewQq;

  public final ConstraintLayout viewQqBig;

  /**
   * Parameter order mirrors the field order and the positional call in bind. The nested binding
   * arrives already built.
   */
  public ActivityLoginDialogBinding(ConstraintLayout root,
      LinearLayoutCompat btnWeixinLogin, AppCompatCheckBox cbAgreement,
      ImageView ivClose, AppCompatImageView ivPhoneLast,
      AppCompatImageView ivQqLast, AppCompatImageView ivWeixinLast,
      TextView tvDes, TextView tvDes1,
      LinearLayoutCompat viewAgreement, LayoutAgreementBinding viewAgreementText,
      LinearLayout viewLoginTypoe, LinearLayout viewPhone,
      ConstraintLayout viewPhoneBig, LinearLayout viewQq,
      ConstraintLayout viewQqBig) {
    this.root = root;
    this.btnWeixinLogin = btnWeixinLogin;
    this.cbAgreement = cbAgreement;
    this.ivClose = ivClose;
    this.ivPhoneLast = ivPhoneLast;
    this.ivQqLast = ivQqLast;
    this.ivWeixinLast = ivWeixinLast;
    this.tvDes = tvDes;
    this.tvDes1 = tvDes1;
    this.viewAgreement = viewAgreement;
    this.viewAgreementText = viewAgreementText;
    this.viewLoginTypoe = viewLoginTypoe;
    this.viewPhone = viewPhone;
    this.viewPhoneBig = viewPhoneBig;
    this.viewQq = viewQq;
    this.viewQqBig = viewQqBig;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflated root gets no parent layout parameters and stays detached.
   */
  public static ActivityLoginDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then attaches through addView only when asked. A null
   * parent combined with attachToParent true fails at that call.
   */
  public static ActivityLoginDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either yields its view or leaves the labeled block with id naming the missing one.
   * For example, a layout lacking iv_qq_last stops after iv_phone_last and reports iv_qq_last,
   * without checking any of the later ids.
   */
  public static ActivityLoginDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_weixin_login;
      LinearLayoutCompat btnWeixinLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWeixinLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_phone_last;
      AppCompatImageView ivPhoneLast = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLast == null) {
        break missingId;
      }

      id = R.id.iv_qq_last;
      AppCompatImageView ivQqLast = ViewBindings.findChildViewById(rootView, id);
      if (ivQqLast == null) {
        break missingId;
      }

      id = R.id.iv_weixin_last;
      AppCompatImageView ivWeixinLast = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinLast == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.view_agreement;
      LinearLayoutCompat viewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreement == null) {
        break missingId;
      }

      id = R.id.view_agreement_text;
      // Fetched as a plain View because it is the root of the included layout, which is wrapped
      // below instead of being used directly.
      View viewAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreementText == null) {
        break missingId;
      }
      // Any exception from binding the included layout surfaces here, before the lookups that
      // follow. The null check above only ensures that the included root exists.
      LayoutAgreementBinding binding_viewAgreementText = LayoutAgreementBinding.bind(viewAgreementText);

      id = R.id.view_login_typoe;
      LinearLayout viewLoginTypoe = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginTypoe == null) {
        break missingId;
      }

      id = R.id.view_phone;
      LinearLayout viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.view_phone_big;
      ConstraintLayout viewPhoneBig = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneBig == null) {
        break missingId;
      }

      id = R.id.view_qq;
      LinearLayout viewQq = ViewBindings.findChildViewById(rootView, id);
      if (viewQq == null) {
        break missingId;
      }

      id = R.id.view_qq_big;
      ConstraintLayout viewQqBig = ViewBindings.findChildViewById(rootView, id);
      if (viewQqBig == null) {
        break missingId;
      }

      // All fifteen lookups succeeded, so no field of the binding is null. The root cast assumes a
      // ConstraintLayout top element.
      return new ActivityLoginDialogBinding((ConstraintLayout) rootView, btnWeixinLogin, cbAgreement,
          ivClose, ivPhoneLast, ivQqLast, ivWeixinLast, tvDes, tvDes1, viewAgreement,
          binding_viewAgreementText, viewLoginTypoe, viewPhone, viewPhoneBig, viewQq, viewQqBig);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
