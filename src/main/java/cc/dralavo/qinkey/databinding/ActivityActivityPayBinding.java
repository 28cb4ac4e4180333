/*
 * Ties the views of the activity_activity_pay layout to typed final fields, so callers need no
 * findViewById calls. The usual path is inflate, which builds the view tree and hands its root to
 * bind; bind looks up each of the thirteen child views by ID and passes them, with the root, to
 * the constructor. bind can also wrap a view tree that was inflated elsewhere. Each field is set
 * once, so a binding stays tied to the one tree it was built from.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivityActivityPayBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actAgreement;

  @NonNull
  public final AppCompatTextView actTips;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final AppCompatToggleButton btnPayType;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvVipList;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvRenewal;

  @NonNull
  public final LinearLayoutCompat viewAgreement;

  @NonNull
  public final RecyclerView viewRecycler;

  /**
   * Only stores references and checks nothing, so calling it directly skips the missing-view
   * checks that bind performs.
   */
  public ActivityActivityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actAgreement, @NonNull AppCompatTextView actTips,
      @NonNull ImageView banner, @NonNull AppCompatButton btnPay,
      @NonNull AppCompatToggleButton btnPayType, @NonNull AppCompatCheckBox cbAgreement,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvVipList,
      @NonNull NestedScrollView scrollview, @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvRenewal, @NonNull LinearLayoutCompat viewAgreement,
      @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.actAgreement = actAgreement;
    this.actTips = actTips;
    this.banner = banner;
    this.btnPay = btnPay;
    this.btnPayType = btnPayType;
    this.cbAgreement = cbAgreement;
    this.ivBack = ivBack;
    this.rvVipList = rvVipList;
    this.scrollview = scrollview;
    this.tvAgreement = tvAgreement;
    this.tvRenewal = tvRenewal;
    this.viewAgreement = viewAgreement;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static ActivityActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the inflater build layout params for the parent's
    // type while still returning the layout's own root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_activity_pay, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityPayBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; a failed lookup breaks out with id still set, so the code
    // after the block knows which view was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both btn_pay and
      // scrollview are absent, only btn_pay is reported.
      id = R.id.act_agreement;
      // findChildViewById searches below rootView, and its generic result is cast on assignment,
      // so a view with this ID but a different class throws ClassCastException instead of the
      // missing-view error.
      AppCompatTextView actAgreement = ViewBindings.findChildViewById(rootView, id);
      if (actAgreement == null) {
        break missingId;
      }

      id = R.id.act_tips;
      AppCompatTextView actTips = ViewBindings.findChildViewById(rootView, id);
      if (actTips == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_pay_type;
      AppCompatToggleButton btnPayType = ViewBindings.findChildViewById(rootView, id);
      if (btnPayType == null) {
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

      id = R.id.rv_vip_list;
      RecyclerView rvVipList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipList == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      AppCompatTextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewal == null) {
        break missingId;
      }

      id = R.id.view_agreement;
      LinearLayoutCompat viewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreement == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityActivityPayBinding((ConstraintLayout) rootView, actAgreement, actTips,
          banner, btnPay, btnPayType, cbAgreement, ivBack, rvVipList, scrollview, tvAgreement,
          tvRenewal, viewAgreement, viewRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a failed lookup. The message carries the full resource name, for example
    // "cc.dralavo.qinkey:id/btn_pay".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
