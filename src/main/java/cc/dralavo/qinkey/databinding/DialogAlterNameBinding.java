/*
 * Gives typed access to the dialog_alter_name layout: a ConstraintLayout root holding two buttons,
 * an editable text field, a title and a content container. inflate creates the tree and passes its
 * root to bind. bind resolves the five children by ID in sequence and builds the binding only if
 * every one is found. The first missing ID becomes its resource name in a thrown
 * NullPointerException.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class DialogAlterNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final AppCompatEditText edtContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayoutCompat viewContent;

  public DialogAlterNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSure,
      @NonNull AppCompatEditText edtContent, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearLayoutCompat viewContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.edtContent = edtContent;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlterNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attachment, so the root's layout params are set later
    // by whatever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. The inflater
    // never attaches the root itself; the addView below does that when requested.
    View root = inflater.inflate(R.layout.dialog_alter_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlterNameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id at the ID being searched and jumps past the constructor to the
    // error path. For example, a missing edt_content reports edt_content, and tv_title is never
    // checked.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppCompatButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.edt_content;
      AppCompatEditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same view_content ID appears in other layouts with other types. Here the view found
      // under it must be a LinearLayoutCompat for the assignment to succeed.
      id = R.id.view_content;
      LinearLayoutCompat viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Requires the layout's top-level view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAlterNameBinding((ConstraintLayout) rootView, btnCancel, btnSure, edtContent,
          tvTitle, viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
