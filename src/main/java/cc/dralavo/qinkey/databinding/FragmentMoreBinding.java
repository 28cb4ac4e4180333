/*
 * Binds the views of the fragment_more layout to typed fields. inflate builds the view tree from
 * the layout and hands it to bind, which looks up four child views by ID and passes them with the
 * root to the constructor. A binding is only produced when every child is found; otherwise bind
 * throws an exception naming the first ID it could not find.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView princeImage;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayoutCompat scrollContent;

  public FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView princeImage, @NonNull RecyclerView recyclerList,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayoutCompat scrollContent) {
    this.rootView = rootView;
    this.princeImage = princeImage;
    this.recyclerList = recyclerList;
    this.scrollView = scrollView;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards makes the inflater return
    // the layout's own top view rather than the parent, so bind can cast it. Passing parent still
    // lets the inflater build layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // stops the lookups and leaves id at the first view that was not found.
    missingId: {
      id = R.id.iv_prince;
      AppCompatImageView princeImage = ViewBindings.findChildViewById(rootView, id);
      if (princeImage == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.view_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_scroll_content;
      LinearLayoutCompat scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; a root of any other type
      // fails here with a ClassCastException instead of the missing-view error.
      return new FragmentMoreBinding((ConstraintLayout) rootView, princeImage, recyclerList,
          scrollView, scrollContent);
    }
    // getResourceName turns the numeric ID back into its resource name, so the message names the
    // view in the layout rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
