/*
 * Inflates the phone login layout and resolves twenty required descendant views plus one included
 * layout into final public fields. Both inflate overloads create the tree and hand it to bind,
 * which checks the ids in a fixed order and constructs an instance only when all of them are
 * present. The view_agreement_text element is not stored as a plain View. bind wraps it with
 * LayoutAgreementBinding.bind and keeps that nested binding, so the views inside it are reached
 * through viewAgreementText. The fields are final and assigned once, tying each instance to the
 * tree it was bound from.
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
 * Implements ViewBinding so shared code can obtain the root through getRoot. The remaining fields
 * hold typed references into the same tree.
 */
public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to ConstraintLayout, so the layout's root
   * element has to be one.
   */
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

  /**
   * Filled from the id tv_1.
   */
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
   * Holds a nested binding instead of a view. It is built from the element with id
   * view_agreement_text, and the included layout's own views are accessed through its fields.
   */
  @NonNull
  public final LayoutAgreementBinding viewAgreementText;

  @NonNull
  public final LinearLayoutCompat viewCode;

  @NonNull
  public final AppCompatImageView viewOneKey;

  @NonNull
  public final LinearLayoutCompat viewOther;

  @NonNull
  public final LinearLayoutCompat viewOtherDes;

  @NonNull
  public final ConstraintLayout viewOtherType;

  @NonNull
  public final AppCompatImageView viewQq;

  @NonNull
  public final LinearLayout viewTitle;

  @NonNull
  public final AppCompatImageView viewWeixin;

  /**
   * Receives the nested LayoutAgreementBinding already built by bind. Nothing here validates the
   * arguments.
   */
  public ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnSendCode,
      @NonNull AppCompatCheckBox cbAgreement, @NonNull AppCompatEditText edtCode,
      @NonNull AppCompatEditText edtPhone, @NonNull AppCompatImageView ivBack,
      @NonNull TextView tv1, @NonNull TextView tvCodeDes, @NonNull AppCompatTextView tvOther,
      @NonNull TextView tvPhoneDes, @NonNull TextView tvTitle,
      @NonNull LinearLayoutCompat viewAgreement, @NonNull LayoutAgreementBinding viewAgreementText,
      @NonNull LinearLayoutCompat viewCode, @NonNull AppCompatImageView viewOneKey,
      @NonNull LinearLayoutCompat viewOther, @NonNull LinearLayoutCompat viewOtherDes,
      @NonNull ConstraintLayout viewOtherType, @NonNull AppCompatImageView viewQq,
      @NonNull LinearLayout viewTitle, @NonNull AppCompatImageView viewWeixin) {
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
    this.viewOneKey = viewOneKey;
    this.viewOther = viewOther;
    this.viewOtherDes = viewOtherDes;
    this.viewOtherType = viewOtherType;
    this.viewQq = viewQq;
    this.viewTitle = viewTitle;
    this.viewWeixin = viewWeixin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is not given layout params from any container
    // and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent is used only
    // to create layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing id throws while the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. For example, if both btn_login and edt_phone are missing, the
    // exception names btn_login because the block exits at the first failure.
    missingId: {
      id = R.id.btn_login;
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
      // Fetched as a plain View because only LayoutAgreementBinding.bind needs it, and that method
      // takes a View.
      View viewAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreementText == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before view_code is checked.
      // Any exception thrown by this call leaves bind before the remaining ids are looked up.
      LayoutAgreementBinding binding_viewAgreementText = LayoutAgreementBinding.bind(viewAgreementText);

      id = R.id.view_code;
      LinearLayoutCompat viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      id = R.id.view_one_key;
      AppCompatImageView viewOneKey = ViewBindings.findChildViewById(rootView, id);
      if (viewOneKey == null) {
        break missingId;
      }

      id = R.id.view_other;
      LinearLayoutCompat viewOther = ViewBindings.findChildViewById(rootView, id);
      if (viewOther == null) {
        break missingId;
      }

      id = R.id.view_other_des;
      LinearLayoutCompat viewOtherDes = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherDes == null) {
        break missingId;
      }

      id = R.id.view_other_type;
      ConstraintLayout viewOtherType = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherType == null) {
        break missingId;
      }

      id = R.id.view_qq;
      AppCompatImageView viewQq = ViewBindings.findChildViewById(rootView, id);
      if (viewQq == null) {
        break missingId;
      }

      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.view_weixin;
      AppCompatImageView viewWeixin = ViewBindings.findChildViewById(rootView, id);
      if (viewWeixin == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast throws ClassCastException if
      // the layout's root element is not a ConstraintLayout.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, btnLogin, btnSendCode,
          cbAgreement, edtCode, edtPhone, ivBack, tv1, tvCodeDes, tvOther, tvPhoneDes, tvTitle,
          viewAgreement, binding_viewAgreementText, viewCode, viewOneKey, viewOther, viewOtherDes,
          viewOtherType, viewQq, viewTitle, viewWeixin);
    }
    // Maps the id of the first failed lookup to its resource name, in the package:id/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here surfaces a missing required view at bind time rather than leaving a null in a
    // field marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
