/*
 * Gives typed access to the views of the activity_login_code layout, which include a button, four
 * entry fields, text views and a container. inflate creates the view tree and defers to bind,
 * which resolves all ten required ids before calling the constructor. A binding returned by bind
 * therefore never holds a null view. The cast of the root assumes that the layout's top element is
 * a ConstraintLayout.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * A view binding class for the layout file activity_login_code.xml.
 */
public final class ActivityLoginCodeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout root;

  public final AppCompatButton btnBind;

  /**
   * edtCode1 to edtCode4 share one type, so only their ids edt_code_1 to edt_code_4 tell them
   * apart.
   */
  public final AppCompatEditText edtCode1;

  public final AppCompatEditText edtCode2;

  public final AppCompatEditText edtCode3;

  public final AppCompatEditText edtCode4;

  public final AppCompatImageView ivBack;

  public final TextView tvDownCount;

  public final TextView tvPhone;

  public final TextView tvTitle;

  public final LinearLayout viewCode;

  /**
   * bind passes the views positionally in field order, so this parameter order must match whenever
   * a view is added or removed.
   */
  public ActivityLoginCodeBinding(ConstraintLayout root,
      AppCompatButton btnBind, AppCompatEditText edtCode1,
      AppCompatEditText edtCode2, AppCompatEditText edtCode3,
      AppCompatEditText edtCode4, AppCompatImageView ivBack,
      TextView tvDownCount, TextView tvPhone, TextView tvTitle,
      LinearLayout viewCode) {
    this.root = root;
    this.btnBind = btnBind;
    this.edtCode1 = edtCode1;
    this.edtCode2 = edtCode2;
    this.edtCode3 = edtCode3;
    this.edtCode4 = edtCode4;
    this.ivBack = ivBack;
    this.tvDownCount = tvDownCount;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.viewCode = viewCode;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no parent layout parameters and is not attached.
   */
  public static ActivityLoginCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view afterwards, so passing attachToParent true with a null
   * parent fails at addView.
   */
  public static ActivityLoginCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ten ids in order, and the first lookup that returns null breaks out of the labeled
   * block with id still set to it. For example, if edt_code_1 to edt_code_3 exist but edt_code_4
   * does not, id is R.id.edt_code_4. The thrown NullPointerException names that resource, and
   * iv_back and the later ids are never checked.
   */
  public static ActivityLoginCodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_bind;
      AppCompatButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.edt_code_1;
      AppCompatEditText edtCode1 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode1 == null) {
        break missingId;
      }

      id = R.id.edt_code_2;
      AppCompatEditText edtCode2 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode2 == null) {
        break missingId;
      }

      id = R.id.edt_code_3;
      AppCompatEditText edtCode3 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode3 == null) {
        break missingId;
      }

      id = R.id.edt_code_4;
      AppCompatEditText edtCode4 = ViewBindings.findChildViewById(rootView, id);
      if (edtCode4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_down_count;
      TextView tvDownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownCount == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_code;
      LinearLayout viewCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCode == null) {
        break missingId;
      }

      return new ActivityLoginCodeBinding((ConstraintLayout) rootView, btnBind, edtCode1, edtCode2,
          edtCode3, edtCode4, ivBack, tvDownCount, tvPhone, tvTitle, viewCode);
    }
    // Turns the numeric id into its resource name so the message shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
