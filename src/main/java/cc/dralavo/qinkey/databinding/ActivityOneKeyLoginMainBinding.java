/*
 * Gives typed references to the views of the activity_one_key_login_main layout, and holds the
 * agreement text as a nested LayoutAgreementBinding instead of a raw view. Either inflate overload
 * builds the layout and passes the root to bind. bind looks up sixteen ids in a fixed order and
 * binds the agreement subtree along the way. It either returns a filled instance or throws naming
 * the first absent id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivityOneKeyLoginMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final AppCompatTextView tvActivityDes;

  @NonNull
  public final AppCompatTextView tvOther;

  @NonNull
  public final AppCompatTextView tvOtherPhoneLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayoutCompat viewAgreement;

  /**
   * Binding built from the view found under view_agreement_text. The views inside it are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutAgreementBinding viewAgreementText;

  @NonNull
  public final LinearLayoutCompat viewOther;

  @NonNull
  public final LinearLayoutCompat viewOtherDes;

  @NonNull
  public final ConstraintLayout viewOtherType;

  /**
   * Declared as an image view here, while the same id name is a ConstraintLayout in the my-center
   * layout. Lookups are made per layout, so the types need not agree.
   */
  @NonNull
  public final AppCompatImageView viewQq;

  @NonNull
  public final LinearLayout viewTitle;

  @NonNull
  public final AppCompatImageView viewWeixin;

  /**
   * Stores what it is given without checks. Only bind guarantees that every reference is non-null.
   */
  public ActivityOneKeyLoginMainBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatCheckBox cbAgreement,
      @NonNull AppCompatImageView ivBack, @NonNull TextView tv1,
      @NonNull AppCompatTextView tvActivityDes, @NonNull AppCompatTextView tvOther,
      @NonNull AppCompatTextView tvOtherPhoneLogin, @NonNull TextView tvTitle,
      @NonNull LinearLayoutCompat viewAgreement,
      @NonNull LayoutAgreementBinding viewAgreementText, @NonNull LinearLayoutCompat viewOther,
      @NonNull LinearLayoutCompat viewOtherDes, @NonNull ConstraintLayout viewOtherType,
      @NonNull AppCompatImageView viewQq, @NonNull LinearLayout viewTitle,
      @NonNull AppCompatImageView viewWeixin) {
    this.rootLayout = rootLayout;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.ivBack = ivBack;
    this.tv1 = tv1;
    this.tvActivityDes = tvActivityDes;
    this.tvOther = tvOther;
    this.tvOtherPhoneLogin = tvOtherPhoneLogin;
    this.tvTitle = tvTitle;
    this.viewAgreement = viewAgreement;
    this.viewAgreementText = viewAgreementText;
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
    return rootLayout;
  }

  @NonNull
  public static ActivityOneKeyLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the view is added to the parent at most once, below. If
    // attachToParent is true, the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_one_key_login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyLoginMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that was not found.
      // Lookups run in field order, so with cb_agreement and view_qq both absent, the message
      // names cb_agreement.
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_1;
      // This is a plain TextView, not an AppCompat type. The lookup result is cast to whatever
      // type is declared, so a mismatch with the layout fails with ClassCastException, not the
      // missing-view error.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_activity_des;
      AppCompatTextView tvActivityDes = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDes == null) {
        break missingId;
      }

      id = R.id.tv_other;
      AppCompatTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_other_phone_login;
      AppCompatTextView tvOtherPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhoneLogin == null) {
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
      // Taken as a plain View because only LayoutAgreementBinding.bind, called next, works with
      // its contents.
      View viewAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreementText == null) {
        break missingId;
      }
      // Binds the agreement subtree before the remaining lookups, so any error it raises comes
      // before view_other and the later ids are checked.
      LayoutAgreementBinding binding_viewAgreementText = LayoutAgreementBinding.bind(viewAgreementText);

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

      // Reached only when all sixteen lookups succeeded. The root cast to ConstraintLayout comes
      // last, so a wrong root type is reported as ClassCastException.
      return new ActivityOneKeyLoginMainBinding((ConstraintLayout) rootView, btnLogin, cbAgreement,
          ivBack, tv1, tvActivityDes, tvOther, tvOtherPhoneLogin, tvTitle, viewAgreement,
          binding_viewAgreementText, viewOther, viewOtherDes, viewOtherType, viewQq, viewTitle,
          viewWeixin);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the absent
    // view; it ends in id/btn_login when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
