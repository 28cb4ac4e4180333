/*
 * Wraps the activity_webview layout in a holder of a WebView, a title root layout, and a nested
 * holder for an included title bar. Both inflate overloads end in bind, which resolves three ids
 * in order. For the included bar it hands the found view to LayoutTitleBinding.bind.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested holder for the view under view_title, built by LayoutTitleBinding.bind rather than
   * stored as a plain view.
   */
  @NonNull
  public final LayoutTitleBinding titleBinding;

  @NonNull
  public final ConstraintLayout titleRoot;

  @NonNull
  public final WebView webView;

  public ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBinding titleBinding, @NonNull ConstraintLayout titleRoot,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.titleRoot = titleRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; adding to it happens below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Runs before titleRoot and webview are looked up, so anything this call throws comes ahead
      // of those checks.
      LayoutTitleBinding titleBinding = LayoutTitleBinding.bind(viewTitle);

      // Found under the id view_view_title_root and stored as titleRoot.
      id = R.id.view_view_title_root;
      ConstraintLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, titleBinding, titleRoot,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
