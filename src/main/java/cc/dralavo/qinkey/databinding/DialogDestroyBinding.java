/*
 * Gives typed access to the dialog_destroy layout, whose root is a LinearLayoutCompat holding a
 * cancel button and an OK button. inflate builds the tree and passes it to bind. bind finds both
 * buttons by ID in order and throws a NullPointerException naming the first missing one.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class DialogDestroyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  public DialogDestroyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDestroyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDestroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_destroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDestroyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_cancel is searched first, so when both buttons are missing the error names btn_cancel.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Unlike most of these dialog bindings, the root here is cast to LinearLayoutCompat, so the
      // layout's top-level view must be that class.
      return new DialogDestroyBinding((LinearLayoutCompat) rootView, btnCancel, btnOk);
    }
    // Builds the package:type/entry name of the ID that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
