/*
 * Wraps the activity_weixin_login layout in a holder of typed references to a login button row, an
 * agreement checkbox and its row, and a back image. It also holds several text views, three image
 * views, two other rows, a title bar and a nested holder for the agreement text. Both inflate
 * overloads end in bind, which resolves fifteen ids in a fixed order. It builds the holder only
 * when all fifteen are found and throws naming the first missing id otherwise. One id is handed on
 * to LayoutAgreementBinding.bind.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivityWeixinLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayoutCompat, not a Button, so click handling is set on the row as a whole.
   */
  @NonNull
  public final LinearLayoutCompat btnWeixinLogin;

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
   * A nested holder built from the view under view_agreement_text, not that view itself; reach the
   * view through this holder.
   */
  @NonNull
  public final LayoutAgreementBinding viewAgreementText;

  @NonNull
  public final AppCompatImageView viewOneKey;

  @NonNull
  public final LinearLayoutCompat viewOther;

  @NonNull
  public final LinearLayoutCompat viewOtherDes;

  @NonNull
  public final AppCompatImageView viewQq;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Sixteen references, the root first, in the same order as the fields; each is stored as given
   * without a null check.
   */
  public ActivityWeixinLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnWeixinLogin, @NonNull AppCompatCheckBox cbAgreement,
      @NonNull AppCompatImageView ivBack, @NonNull TextView tv1,
      @NonNull AppCompatTextView tvActivityDes, @NonNull AppCompatTextView tvOther,
      @NonNull AppCompatTextView tvOtherPhoneLogin, @NonNull TextView tvTitle,
      @NonNull LinearLayoutCompat viewAgreement, @NonNull LayoutAgreementBinding viewAgreementText,
      @NonNull AppCompatImageView viewOneKey, @NonNull LinearLayoutCompat viewOther,
      @NonNull LinearLayoutCompat viewOtherDes, @NonNull AppCompatImageView viewQq,
      @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.btnWeixinLogin = btnWeixinLogin;
    this.cbAgreement = cbAgreement;
    this.ivBack = ivBack;
    this.tv1 = tv1;
    this.tvActivityDes = tvActivityDes;
    this.tvOther = tvOther;
    this.tvOtherPhoneLogin = tvOtherPhoneLogin;
    this.tvTitle = tvTitle;
    this.viewAgreement = viewAgreement;
    this.viewAgreementText = viewAgreementText;
    this.viewOneKey = viewOneKey;
    this.viewOther = viewOther;
    this.viewOtherDes = viewOtherDes;
    this.viewQq = viewQq;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeixinLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeixinLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attaching happens below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_weixin_login, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeixinLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Fifteen lookups follow in this order; if, say, both tv_other and view_qq were missing,
      // tv_other is reached first and named.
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
      View viewAgreementText = ViewBindings.findChildViewById(rootView, id);
      // Here the view is only checked for presence as a plain View; its own type and children are
      // left to the nested bind below.
      if (viewAgreementText == null) {
        break missingId;
      }
      // Any exception from LayoutAgreementBinding.bind leaves this method before view_one_key and
      // the later ids are checked.
      LayoutAgreementBinding binding_viewAgreementText =
          LayoutAgreementBinding.bind(viewAgreementText);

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

      id = R.id.view_qq;
      AppCompatImageView viewQq = ViewBindings.findChildViewById(rootView, id);
      if (viewQq == null) {
        break missingId;
      }

      id = R.id.view_title;
      // In this layout view_title must be a LinearLayout; the same id constant is bound to other
      // view types in other layouts, since each layout decides the type.
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even with all
      // fifteen ids found.
      return new ActivityWeixinLoginBinding((ConstraintLayout) rootView, btnWeixinLogin, cbAgreement,
          ivBack, tv1, tvActivityDes, tvOther, tvOtherPhoneLogin, tvTitle, viewAgreement,
          binding_viewAgreementText, viewOneKey, viewOther, viewOtherDes, viewQq, viewTitle);
    }
    // Names the id held when the block was left, for example one ending in id/view_other_des when
    // the first eleven were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
