/*
 * Gives typed access to the two buttons of the activity_login_guide layout. inflate builds the
 * view tree and passes it to bind, which requires both button ids and a ConstraintLayout root
 * before it builds the binding.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * A view binding class for the layout file activity_login_guide.xml.
 */
public final class ActivityLoginGuideBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatButton btnNew;

  public final AppCompatButton btnOld;

  /**
   * bind passes the two buttons positionally, so the parameter order must stay btnNew, then
   * btnOld.
   */
  public ActivityLoginGuideBinding(ConstraintLayout root,
      AppCompatButton btnNew, AppCompatButton btnOld) {
    this.root = root;
    this.btnNew = btnNew;
    this.btnOld = btnOld;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityLoginGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then calls addView when asked, which needs a non-null parent.
   */
  public static ActivityLoginGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If btn_new is missing, the block is left at once with id set to it. btn_old is then never
   * looked up, and the message names btn_new.
   */
  public static ActivityLoginGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_new;
      AppCompatButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_old;
      AppCompatButton btnOld = ViewBindings.findChildViewById(rootView, id);
      if (btnOld == null) {
        break missingId;
      }

      return new ActivityLoginGuideBinding((ConstraintLayout) rootView, btnNew, btnOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
