/*
 * Wraps an inflated dialog_two_year_vip layout with a LinearLayoutCompat root and keeps references
 * to its twelve required children. These are two buttons, nine text views and a nested
 * LinearLayoutCompat. Inflation through either inflate overload always ends in bind, which can
 * also wrap a view inflated elsewhere. bind looks up the children one by one in the declared
 * order, and a single missing id aborts construction with an exception naming that id. Any
 * instance from bind therefore has all twelve fields non-null.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class DialogTwoYearVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnGiveUp;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvCountdownMin;

  @NonNull
  public final AppCompatTextView tvCountdownSecond;

  @NonNull
  public final AppCompatTextView tvItemDes;

  @NonNull
  public final AppCompatTextView tvItemPrice;

  @NonNull
  public final AppCompatTextView tvItemPriceMonth;

  @NonNull
  public final AppCompatTextView tvItemPriceMonthDes;

  @NonNull
  public final AppCompatTextView tvItemPriceOriginal;

  @NonNull
  public final AppCompatTextView tvItemPriceSave;

  /**
   * Same type as the root, but it is found by id among the root's descendants, so it is a
   * different view from rootView.
   */
  @NonNull
  public final LinearLayoutCompat viewItemPriceMonth;

  /**
   * Parameters, fields and bind's lookups all follow the same order. Nine of them share the type
   * AppCompatTextView, so swapping two arguments would still compile and would bind the wrong
   * views.
   */
  public DialogTwoYearVipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnGiveUp, @NonNull AppCompatButton btnPay,
      @NonNull AppCompatTextView tvAgreement, @NonNull AppCompatTextView tvCountdownMin,
      @NonNull AppCompatTextView tvCountdownSecond, @NonNull AppCompatTextView tvItemDes,
      @NonNull AppCompatTextView tvItemPrice, @NonNull AppCompatTextView tvItemPriceMonth,
      @NonNull AppCompatTextView tvItemPriceMonthDes,
      @NonNull AppCompatTextView tvItemPriceOriginal, @NonNull AppCompatTextView tvItemPriceSave,
      @NonNull LinearLayoutCompat viewItemPriceMonth) {
    this.rootView = rootView;
    this.btnGiveUp = btnGiveUp;
    this.btnPay = btnPay;
    this.tvAgreement = tvAgreement;
    this.tvCountdownMin = tvCountdownMin;
    this.tvCountdownSecond = tvCountdownSecond;
    this.tvItemDes = tvItemDes;
    this.tvItemPrice = tvItemPrice;
    this.tvItemPriceMonth = tvItemPriceMonth;
    this.tvItemPriceMonthDes = tvItemPriceMonthDes;
    this.tvItemPriceOriginal = tvItemPriceOriginal;
    this.tvItemPriceSave = tvItemPriceSave;
    this.viewItemPriceMonth = viewItemPriceMonth;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoYearVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller places the root view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoYearVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the dialog's own root; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_two_year_vip, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoYearVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id at the missing view. For
    // example, if tv_item_price_save is absent, the error names it, and view_item_price_month is
    // never searched.
    missingId: {
      id = R.id.btn_give_up;
      AppCompatButton btnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveUp == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_countdown_min;
      AppCompatTextView tvCountdownMin = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMin == null) {
        break missingId;
      }

      id = R.id.tv_countdown_second;
      AppCompatTextView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      // The price and description views below are resolved in their declared order; when several
      // are missing, the error names whichever comes first in this sequence.
      id = R.id.tv_item_des;
      AppCompatTextView tvItemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDes == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      AppCompatTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_price_month;
      AppCompatTextView tvItemPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceMonth == null) {
        break missingId;
      }

      id = R.id.tv_item_price_month_des;
      AppCompatTextView tvItemPriceMonthDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceMonthDes == null) {
        break missingId;
      }

      id = R.id.tv_item_price_original;
      AppCompatTextView tvItemPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_item_price_save;
      AppCompatTextView tvItemPriceSave = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPriceSave == null) {
        break missingId;
      }

      id = R.id.view_item_price_month;
      LinearLayoutCompat viewItemPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewItemPriceMonth == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayoutCompat. The arguments must stay in the
      // constructor's order because most of them share a type.
      return new DialogTwoYearVipBinding((LinearLayoutCompat) rootView, btnGiveUp, btnPay,
          tvAgreement, tvCountdownMin, tvCountdownSecond, tvItemDes, tvItemPrice, tvItemPriceMonth,
          tvItemPriceMonthDes, tvItemPriceOriginal, tvItemPriceSave, viewItemPriceMonth);
    }
    // getResourceName gives the entry's full name, such as one ending in id/btn_pay, which is
    // clearer in a stack trace than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
