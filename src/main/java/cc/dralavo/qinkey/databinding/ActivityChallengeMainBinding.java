/*
 * Binds the activity_challenge_main layout to final fields: an image view, two RecyclerViews, a
 * ConsecutiveScrollerLayout from the consecutivescroller library and two text views. inflate
 * builds the tree and passes its root to bind, which looks each child up by ID in a fixed order
 * and builds the binding only if every one is found. The first missing ID ends the lookups and is
 * reported in a NullPointerException.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class ActivityChallengeMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final RecyclerView rvScene;

  /**
   * Found under the camel-case ID scrollerLayout, unlike the snake_case IDs of the other views, so
   * the layout must declare exactly that name.
   */
  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final AppCompatTextView tvSceneDes;

  @NonNull
  public final AppCompatTextView tvSceneSuggestion;

  public ActivityChallengeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvLevel,
      @NonNull RecyclerView rvScene, @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull AppCompatTextView tvSceneDes, @NonNull AppCompatTextView tvSceneSuggestion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvLevel = rvLevel;
    this.rvScene = rvScene;
    this.scrollerLayout = scrollerLayout;
    this.tvSceneDes = tvSceneDes;
    this.tvSceneSuggestion = tvSceneSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params yet returns
    // the root, not parent.
    View root = inflater.inflate(R.layout.activity_challenge_main, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeMainBinding bind(@NonNull View rootView) {
    // After a failed lookup the break leaves id holding that view's ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several views are missing.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_level;
      RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.rv_scene;
      RecyclerView rvScene = ViewBindings.findChildViewById(rootView, id);
      if (rvScene == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // with this ID throws ClassCastException.
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.tv_scene_des;
      AppCompatTextView tvSceneDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneDes == null) {
        break missingId;
      }

      id = R.id.tv_scene_suggestion;
      AppCompatTextView tvSceneSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSuggestion == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new ActivityChallengeMainBinding((ConstraintLayout) rootView, ivBack, rvLevel, rvScene,
          scrollerLayout, tvSceneDes, tvSceneSuggestion);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
