/*
 * Typed handle on the update dialog's views. inflate builds the layout and always finishes in
 * bind, which finds each required child by id and passes them to the private constructor, so every
 * field is non-null once an instance exists. The root LinearLayout is kept privately and exposed
 * through getRoot. If any of the nine ids is absent, bind throws rather than returning a partial
 * binding.
 */
package cc.torveria.hzbc.updateapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.torveria.hzbc.base.view.ImageProgressBar;
import cc.torveria.hzbc.updateapp.R;

/**
 * A view binding class for the layout file dialog_update_apk.xml: the update dialog's version,
 * notes, notice, its two buttons and the download progress row.
 */
public final class DialogUpdateApkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public final fields are set once by the constructor from bind's lookups and never change.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ImageProgressBar progressBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so bind, called directly or through inflate, is the only way to get an instance.
   */
  private DialogUpdateApkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnUpdate, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutProgress, @NonNull ImageProgressBar progressBar,
      @NonNull TextView tvDescription, @NonNull TextView tvNotice, @NonNull TextView tvProgress,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.layoutButtons = layoutButtons;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvNotice = tvNotice;
    this.tvProgress = tvProgress;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and addView does the
    // attaching below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs on the inflated root, after any attach.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all nine views; it is cast only after they are all
   * found.
   */
  @NonNull
  public static DialogUpdateApkBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view in lookup
    // order.
    int id;
    // Labelled block: a missing view breaks out to the throw below, while finding all nine returns
    // from inside the block.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ImageProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      return new DialogUpdateApkBinding((LinearLayout) rootView, btnCancel, btnUpdate,
          layoutButtons, layoutProgress, progressBar, tvDescription, tvNotice, tvProgress,
          tvVersionName);
    }
    // getResourceName gives the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
