/*
 * Gives typed access to a layout holding a WebView, a close icon, a container and an included
 * title layout that gets its own binding. Both inflate methods create the layout and hand its root
 * to bind. bind looks up each view by id in a fixed order and stops at the first absent one,
 * throwing with that id's resource name. A finished binding only holds references and makes no
 * view changes itself.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivityServiceChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseTalk;

  @NonNull
  public final LayoutTitleBinding viewTitle;

  @NonNull
  public final ConstraintLayout viewViewTitleRoot;

  @NonNull
  public final WebView webView;

  public ActivityServiceChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCloseTalk, @NonNull LayoutTitleBinding viewTitle,
      @NonNull ConstraintLayout viewViewTitleRoot, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivCloseTalk = ivCloseTalk;
    this.viewTitle = viewTitle;
    this.viewViewTitleRoot = viewViewTitleRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the call returns the layout's own root
    // rather than the parent. That root is added by hand next, which means parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close_talk;
      AppCompatImageView ivCloseTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTalk == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Only the wrapper from LayoutTitleBinding.bind is kept. It is built before
      // view_view_title_root and webView are checked, so it runs even when a later lookup fails.
      LayoutTitleBinding binding_viewTitle = LayoutTitleBinding.bind(viewTitle);

      id = R.id.view_view_title_root;
      ConstraintLayout viewViewTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewViewTitleRoot == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast is reached only after all four lookups succeed; a root that is not a
      // ConstraintLayout then throws ClassCastException instead of the missing-view error.
      return new ActivityServiceChatBinding((ConstraintLayout) rootView, ivCloseTalk,
          binding_viewTitle, viewViewTitleRoot, webView);
    }
    // id still holds the lookup that failed, so the message names that view, e.g.
    // "cc.dralavo.qinkey:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
