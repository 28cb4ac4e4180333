/*
 * Binds a LinearLayoutCompat root that holds four text views. bind finds tv_go_customer,
 * tv_go_weixin, tv_open and view_open beneath the given view in that order, casts the root and
 * builds the binding. The first id not found is named in a NullPointerException. bind is the only
 * factory here, so callers inflate the layout themselves and pass its root in.
 */
package cc.dralavo.qinkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ItemChatLeftBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvGoCustomer;

  @NonNull
  public final AppCompatTextView tvGoWeixin;

  /** The old chat page's permission step (text) and its open button. */
  @NonNull
  public final AppCompatTextView tvOpen;

  /**
   * Typed as AppCompatTextView despite its prefix, so text calls apply to it.
   */
  @NonNull
  public final AppCompatTextView viewOpen;

  /**
   * When built by bind, this is the same object as rootView, so changes made through either field
   * affect the same view.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  public ItemChatLeftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvGoCustomer, @NonNull AppCompatTextView tvGoWeixin,
      @NonNull AppCompatTextView tvOpen, @NonNull AppCompatTextView viewOpen,
      @NonNull LinearLayoutCompat rootLayout) {
    this.rootView = rootView;
    this.tvGoCustomer = tvGoCustomer;
    this.tvGoWeixin = tvGoWeixin;
    this.tvOpen = tvOpen;
    this.viewOpen = viewOpen;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_go_customer;
      AppCompatTextView tvGoCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCustomer == null) {
        break missingId;
      }

      id = R.id.tv_go_weixin;
      AppCompatTextView tvGoWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWeixin == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppCompatTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.view_open;
      AppCompatTextView viewOpen = ViewBindings.findChildViewById(rootView, id);
      if (viewOpen == null) {
        break missingId;
      }

      // The root is cast once and passed twice, which is what makes rootView and rootLayout the
      // same view. A root of another class throws ClassCastException here.
      LinearLayoutCompat rootView1 = (LinearLayoutCompat) rootView;

      return new ItemChatLeftBinding(rootView1, tvGoCustomer, tvGoWeixin, tvOpen, viewOpen,
          rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
