/*
 * Inflates the pay screen layout and resolves its thirteen required descendant views by id into
 * final public fields, so callers get typed references without doing their own lookups. Both
 * inflate overloads create the view tree and pass it to bind. bind can also be called directly on
 * a tree inflated elsewhere. It searches each id in a fixed order and builds an instance only when
 * every view is found. The fields are final and assigned once in the constructor, so an instance
 * stays tied to the one tree it was bound to.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. Every field other
 * than rootView is a descendant located by bind.
 */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts whatever view it receives to ConstraintLayout, so the
   * layout's root element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actAgreement;

  @NonNull
  public final AppCompatTextView actTips;

  @NonNull
  public final Banner banner;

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

  /**
   * Filled from the id scrollview, whose spelling differs from this field name.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvRenewal;

  @NonNull
  public final LinearLayoutCompat viewAgreement;

  @NonNull
  public final RecyclerView viewRecycler;

  /**
   * Only stores references and performs no lookups or checks. Going through bind is what ties all
   * of the views to a single tree.
   */
  public ActivityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actAgreement, @NonNull AppCompatTextView actTips,
      @NonNull Banner banner, @NonNull AppCompatButton btnPay,
      @NonNull AppCompatToggleButton btnPayType, @NonNull AppCompatCheckBox cbAgreement,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvVipList,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvAgreement,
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
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvRenewal = tvRenewal;
    this.viewAgreement = viewAgreement;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, narrowed to ConstraintLayout by the covariant
    // override.
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not turned into params and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, and adds the
    // view by hand below. The parent is still passed so it can supply layout params for the root.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already a child of the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. For example, if both btn_pay and iv_back
    // are absent, the block is left at btn_pay and the exception names btn_pay.
    missingId: {
      id = R.id.act_agreement;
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
      Banner banner = ViewBindings.findChildViewById(rootView, id);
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
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPayBinding((ConstraintLayout) rootView, actAgreement, actTips, banner,
          btnPay, btnPayType, cbAgreement, ivBack, rvVipList, scrollView, tvAgreement, tvRenewal,
          viewAgreement, viewRecycler);
    }
    // Converts the numeric id of the first failed lookup into its resource name, in the
    // package:id/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout missing any required id is caught at bind time, not later when a
    // null field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
