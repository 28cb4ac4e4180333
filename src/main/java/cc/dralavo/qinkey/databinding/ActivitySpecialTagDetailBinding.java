/*
 * Resolves a layout of thirty-five views into one holder of final fields: text pairs, arrow icons,
 * a round head image, a lock icon, a list, a delete button, row containers and a title container.
 * inflate creates the layout and passes its root to bind. bind fetches thirty-four child ids in
 * the order the fields are declared, stopping at the first absent one and throwing with its
 * resource name. Otherwise it passes every view, plus the root cast to ConstraintLayout, to the
 * constructor. The constructor only stores the references, so the binding keeps no other state and
 * changes no views.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and, when the instance is created by bind, non-null; the binding exposes
 * views and nothing else.
 */
public final class ActivitySpecialTagDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout container, so only View and ViewGroup methods apply to it without a
   * cast.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final AppCompatButton btnDelete;

  /**
   * Its id, iv_alterName, mixes camel case into an otherwise underscored scheme, so the layout
   * must use that exact spelling.
   */
  @NonNull
  public final AppCompatImageView ivAlterName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBirthdayForward;

  @NonNull
  public final AppCompatImageView ivCareerForward;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; the layout must declare
   * that class, or a subclass, under iv_head for the typed lookup to pass.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivHobbyForward;

  /**
   * A plain ImageView, the only image field here not of an AppCompat or library type; any
   * ImageView subclass in the layout still satisfies it.
   */
  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final AppCompatImageView ivNickNameForward;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatImageView ivSexForward;

  @NonNull
  public final AppCompatImageView ivTagsForward;

  /**
   * The binding only fetches this list view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvHobbyList;

  /**
   * Texts come in pairs such as tvBirthday and tvBirthdayDes, and each one of a pair is a separate
   * required view.
   */
  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvBirthdayDes;

  @NonNull
  public final AppCompatTextView tvCareer;

  @NonNull
  public final AppCompatTextView tvCareerDes;

  @NonNull
  public final AppCompatTextView tvFlagDes;

  @NonNull
  public final AppCompatTextView tvHobbyDes;

  @NonNull
  public final AppCompatTextView tvHobbys;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvNickNameDes;

  @NonNull
  public final AppCompatTextView tvSex;

  @NonNull
  public final AppCompatTextView tvSexDes;

  /**
   * The seven LinearLayout rows from viewBirthday to viewTags are each required. Lookup goes by
   * id, not visibility, so a row marked gone in the layout still must exist or bind throws.
   */
  @NonNull
  public final LinearLayout viewBirthday;

  @NonNull
  public final LinearLayout viewCareer;

  @NonNull
  public final LinearLayout viewHobbys;

  @NonNull
  public final LinearLayout viewName;

  @NonNull
  public final LinearLayout viewNickName;

  @NonNull
  public final LinearLayout viewSex;

  @NonNull
  public final LinearLayout viewTags;

  /**
   * A plain ConstraintLayout, not a nested binding, so its children are reached through the fields
   * above or by lookups on it.
   */
  @NonNull
  public final ConstraintLayout viewTitle;

  /**
   * Parameters follow the field declaration order, and bind passes the views in that same order.
   * Many share AppCompatTextView or AppCompatImageView, so reordering only one side would still
   * compile and store views in the wrong fields.
   */
  public ActivitySpecialTagDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull AppCompatButton btnDelete,
      @NonNull AppCompatImageView ivAlterName,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBirthdayForward,
      @NonNull AppCompatImageView ivCareerForward, @NonNull CircleImageView ivHead,
      @NonNull AppCompatImageView ivHobbyForward, @NonNull ImageView ivLock,
      @NonNull AppCompatImageView ivNickNameForward, @NonNull AppCompatImageView ivRefresh,
      @NonNull AppCompatImageView ivSexForward, @NonNull AppCompatImageView ivTagsForward,
      @NonNull RecyclerView rvHobbyList, @NonNull AppCompatTextView tvBirthday,
      @NonNull AppCompatTextView tvBirthdayDes, @NonNull AppCompatTextView tvCareer,
      @NonNull AppCompatTextView tvCareerDes,
      @NonNull AppCompatTextView tvFlagDes, @NonNull AppCompatTextView tvHobbyDes,
      @NonNull AppCompatTextView tvHobbys,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNickName,
      @NonNull AppCompatTextView tvNickNameDes,
      @NonNull AppCompatTextView tvSex, @NonNull AppCompatTextView tvSexDes,
      @NonNull LinearLayout viewBirthday,
      @NonNull LinearLayout viewCareer, @NonNull LinearLayout viewHobbys,
      @NonNull LinearLayout viewName, @NonNull LinearLayout viewNickName,
      @NonNull LinearLayout viewSex, @NonNull LinearLayout viewTags,
      @NonNull ConstraintLayout viewTitle) {
    // Only assignments happen here: no lookup or check, so values passed to this constructor
    // directly are stored as given.
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.ivAlterName = ivAlterName;
    this.ivBack = ivBack;
    this.ivBirthdayForward = ivBirthdayForward;
    this.ivCareerForward = ivCareerForward;
    this.ivHead = ivHead;
    this.ivHobbyForward = ivHobbyForward;
    this.ivLock = ivLock;
    this.ivNickNameForward = ivNickNameForward;
    this.ivRefresh = ivRefresh;
    this.ivSexForward = ivSexForward;
    this.ivTagsForward = ivTagsForward;
    this.rvHobbyList = rvHobbyList;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayDes = tvBirthdayDes;
    this.tvCareer = tvCareer;
    this.tvCareerDes = tvCareerDes;
    this.tvFlagDes = tvFlagDes;
    this.tvHobbyDes = tvHobbyDes;
    this.tvHobbys = tvHobbys;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvNickNameDes = tvNickNameDes;
    this.tvSex = tvSex;
    this.tvSexDes = tvSexDes;
    this.viewBirthday = viewBirthday;
    this.viewCareer = viewCareer;
    this.viewHobbys = viewHobbys;
    this.viewName = viewName;
    this.viewNickName = viewNickName;
    this.viewSex = viewSex;
    this.viewTags = viewTags;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to the constructor; for a binding from bind, that
    // is the view given to bind.
    return rootView;
  }

  @NonNull
  public static ActivitySpecialTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind expects.
    // Attaching happens by addView just below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_special_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so the resulting binding is
    // the same either way.
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialTagDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up under rootView and breaks out on null. The order is
    // fixed, so when several views are absent only the first in this sequence is reported.
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_alterName;
      AppCompatImageView ivAlterName = ViewBindings.findChildViewById(rootView, id);
      if (ivAlterName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_birthday_forward;
      AppCompatImageView ivBirthdayForward = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayForward == null) {
        break missingId;
      }

      id = R.id.iv_career_forward;
      AppCompatImageView ivCareerForward = ViewBindings.findChildViewById(rootView, id);
      if (ivCareerForward == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The typed local inserts a runtime cast, so a view of another class under iv_head throws
      // ClassCastException rather than taking the missing-view branch.
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_hobby_forward;
      AppCompatImageView ivHobbyForward = ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyForward == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_nick_name_forward;
      AppCompatImageView ivNickNameForward = ViewBindings.findChildViewById(rootView, id);
      if (ivNickNameForward == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_sex_forward;
      AppCompatImageView ivSexForward = ViewBindings.findChildViewById(rootView, id);
      if (ivSexForward == null) {
        break missingId;
      }

      id = R.id.iv_tags_forward;
      AppCompatImageView ivTagsForward = ViewBindings.findChildViewById(rootView, id);
      if (ivTagsForward == null) {
        break missingId;
      }

      id = R.id.rv_hobby_list;
      RecyclerView rvHobbyList = ViewBindings.findChildViewById(rootView, id);
      if (rvHobbyList == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_des;
      AppCompatTextView tvBirthdayDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayDes == null) {
        break missingId;
      }

      id = R.id.tv_career;
      AppCompatTextView tvCareer = ViewBindings.findChildViewById(rootView, id);
      if (tvCareer == null) {
        break missingId;
      }

      id = R.id.tv_career_des;
      AppCompatTextView tvCareerDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCareerDes == null) {
        break missingId;
      }

      id = R.id.tv_flag_des;
      AppCompatTextView tvFlagDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagDes == null) {
        break missingId;
      }

      id = R.id.tv_hobby_des;
      AppCompatTextView tvHobbyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHobbyDes == null) {
        break missingId;
      }

      id = R.id.tv_hobbys;
      AppCompatTextView tvHobbys = ViewBindings.findChildViewById(rootView, id);
      if (tvHobbys == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_des;
      AppCompatTextView tvNickNameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameDes == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      AppCompatTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sex_des;
      AppCompatTextView tvSexDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSexDes == null) {
        break missingId;
      }

      id = R.id.view_birthday;
      LinearLayout viewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (viewBirthday == null) {
        break missingId;
      }

      id = R.id.view_career;
      LinearLayout viewCareer = ViewBindings.findChildViewById(rootView, id);
      if (viewCareer == null) {
        break missingId;
      }

      id = R.id.view_hobbys;
      LinearLayout viewHobbys = ViewBindings.findChildViewById(rootView, id);
      if (viewHobbys == null) {
        break missingId;
      }

      id = R.id.view_name;
      LinearLayout viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_nick_name;
      LinearLayout viewNickName = ViewBindings.findChildViewById(rootView, id);
      if (viewNickName == null) {
        break missingId;
      }

      id = R.id.view_sex;
      LinearLayout viewSex = ViewBindings.findChildViewById(rootView, id);
      if (viewSex == null) {
        break missingId;
      }

      id = R.id.view_tags;
      LinearLayout viewTags = ViewBindings.findChildViewById(rootView, id);
      if (viewTags == null) {
        break missingId;
      }

      id = R.id.view_title;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all 34 lookups found a view. The cast of rootView happens here, so a
      // root that is not a ConstraintLayout throws ClassCastException after every lookup has run.
      return new ActivitySpecialTagDetailBinding((ConstraintLayout) rootView, btnAdd, btnDelete,
          ivAlterName, ivBack, ivBirthdayForward, ivCareerForward, ivHead, ivHobbyForward, ivLock,
          ivNickNameForward, ivRefresh, ivSexForward, ivTagsForward, rvHobbyList, tvBirthday,
          tvBirthdayDes, tvCareer, tvCareerDes, tvFlagDes, tvHobbyDes, tvHobbys, tvName, tvNickName,
          tvNickNameDes, tvSex, tvSexDes, viewBirthday, viewCareer, viewHobbys, viewName,
          viewNickName, viewSex, viewTags, viewTitle);
    }
    // For example, if both tv_sex and view_tags are absent, the sequence stops at tv_sex and the
    // message names only that id; view_tags is checked once tv_sex exists.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, and the unchecked
    // NullPointerException propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
