/*
 * Maps the login screen layout to typed view fields. inflate builds the activity_login tree and
 * can add it to a parent, then always hands the root to bind. bind looks up each required child by
 * ID in a fixed order and stops at the first one that is missing, so the error names that ID. The
 * agreement text area is held as its own LayoutAgreementBinding instead of a raw view. Fields are
 * final, so a binding keeps the same views for its whole life, and getRoot supplies the view to
 * show.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * Holds one non-null reference per required view, all found under a single root, plus one nested
 * binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final AppCompatEditText edtCode;

  @NonNull
  public final AppCompatEditText edtPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCodeDes;

  @NonNull
  public final AppCompatTextView tvOther;

  @NonNull
  public final TextView tvPhoneDes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayoutCompat viewAgreement;

  /**
   * Built by LayoutAgreementBinding.bind from the view with ID view_agreement_text, so that area's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutAgreementBinding viewAgreementText;

  @NonNull
  public final LinearLayoutCompat viewCode;

  @NonNull
  public final ConstraintLayout viewOther;

  @NonNull
  public final LinearLayoutCompat viewOtherDes;

  @NonNull
  public final LinearLayoutCompat viewQq;

  @NonNull
  public final LinearLayout viewTitle;

  @NonNull
  public final LinearLayoutCompat viewWx;

  /**
   * Only stores the references and does no lookups or checks, so it does not confirm that the
   * views belong to rootView; bind is the path that guarantees this.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatButton btnSendCode, @NonNull AppCompatCheckBox cbAgreement,
      @NonNull AppCompatEditText edtCode, @NonNull AppCompatEditText edtPhone,
      @NonNull AppCompatImageView ivBack, @NonNull TextView tv1, @NonNull TextView tvCodeDes,
      @NonNull AppCompatTextView tvOther, @NonNull TextView tvPhoneDes, @NonNull TextView tvTitle,
      @NonNull LinearLayoutCompat viewAgreement, @NonNull LayoutAgreementBinding viewAgreementText,
      @NonNull LinearLayoutCompat viewCode, @NonNull ConstraintLayout viewOther,
      @NonNull LinearLayoutCompat viewOtherDes, @NonNull LinearLayoutCompat viewQq,
      @NonNull LinearLayout viewTitle, @NonNull LinearLayoutCompat viewWx) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbAgreement = cbAgreement;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.ivBack = ivBack;
    this.tv1 = tv1;
    this.tvCodeDes = tvCodeDes;
    this.tvOther = tvOther;
    this.tvPhoneDes = tvPhoneDes;
    this.tvTitle = tvTitle;
    this.viewAgreement = viewAgreement;
    this.viewAgreementText = viewAgreementText;
    this.viewCode = viewCode;
    this.viewOther = viewOther;
    this.viewOtherDes = viewOtherDes;
    this.viewQq = viewQq;
    this.viewTitle = viewTitle;
    this.viewWx = viewWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // For a binding made by bind, this is the exact view that was passed in, cast to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to take the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the root is added to the parent explicitly below.
    // attachToParent only decides whether addView is called, and a given parent still supplies
    // layout params when it is false.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen here on every path, so a layout that lacks a required ID fails at inflate
    // time rather than later in use.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Labeled block: any null lookup breaks straight past the return to the error path, so
    // reaching the constructor call means every view was found.
    missingId: {
      id = R.id.btn_login;
      // Searches under rootView for the ID; a null result means the layout has no view with that
      // ID.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      AppCompatButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.edt_code;
      AppCompatEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      AppCompatEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_code_des;
      TextView tvCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeDes == null) {
        break missingId;
      }

      id = R.id.tv_other;
      AppCompatTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_phone_des;
      TextView tvPhoneDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_agreement;
      LinearLayoutCompat viewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreement == null) {
        break missingId;
      }

      id = R.id.view_agreement_text;
      // Kept as a plain View because this code reads nothing from it directly; it is handed to the
      // nested binding's bind.
      View viewAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreementText == null) {
        break missingId;
      }
      LayoutAgreementBinding binding_viewAgreementText = LayoutAgreementBinding.bind(viewAgreementText);

      id = R.id.view_code;
      LinearLayoutCompat viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.view_other;
      ConstraintLayout viewOther = ViewBindings.findChildViewById(rootView, id);
      if (viewOther == null) {
        break missingId;
      }

      id = R.id.view_other_des;
      LinearLayoutCompat viewOtherDes = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherDes == null) {
        break missingId;
      }

      id = R.id.view_qq;
      LinearLayoutCompat viewQq = ViewBindings.findChildViewById(rootView, id);
      if (viewQq == null) {
        break missingId;
      }

      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.view_wx;
      LinearLayoutCompat viewWx = ViewBindings.findChildViewById(rootView, id);
      if (viewWx == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnSendCode,
          cbAgreement, edtCode, edtPhone, ivBack, tv1, tvCodeDes, tvOther, tvPhoneDes, tvTitle,
          viewAgreement, binding_viewAgreementText, viewCode, viewOther, viewOtherDes, viewQq,
          viewTitle, viewWx);
    }
    // Turns the numeric ID into its full resource name, so a missing btn_login gives a message
    // ending in ":id/btn_login" instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
