/*
 * Binds keyboard_start_container to typed fields: inflate builds the view tree and passes it to
 * bind, which finds seven required children, among them the app's CustomLoadingView under
 * pb_loading and a ConstraintLayout under view_loading, and stores them with the LinearLayout
 * root. A child missing from the tree ends bind with a NullPointerException naming it, so no
 * partly filled binding is returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.dralavo.qinkey.view.CustomLoadingView;

public final class KeyboardStartContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton clearButton;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final CustomLoadingView loadingView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView contentListView;

  @NonNull
  public final ConstraintLayout loadingLayout;

  public KeyboardStartContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton clearButton, @NonNull AppCompatButton sendButton,
      @NonNull AppCompatImageView backImage, @NonNull CustomLoadingView loadingView,
      @NonNull TextView titleText, @NonNull RecyclerView contentListView,
      @NonNull ConstraintLayout loadingLayout) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.sendButton = sendButton;
    this.backImage = backImage;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.contentListView = contentListView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardStartContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so no container turns the root
    // element's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardStartContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the method returns the inflated root; the parent
    // still supplies layout params, and attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.keyboard_start_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardStartContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_clear;
      AppCompatButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // The result is cast to CustomLoadingView, so a view of another class with the pb_loading id
      // throws ClassCastException here rather than the missing-view error.
      CustomLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_content_list;
      RecyclerView contentListView = ViewBindings.findChildViewById(rootView, id);
      if (contentListView == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The cast of the root requires a LinearLayout; any other root type throws
      // ClassCastException after all seven lookups succeed.
      return new KeyboardStartContainerBinding((LinearLayout) rootView, clearButton, sendButton,
          backImage, loadingView, titleText, contentListView, loadingLayout);
    }
    // id names the first absent child, e.g. R.id.tv_title when both buttons, iv_back and
    // pb_loading exist, and view_content_list and view_loading are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
