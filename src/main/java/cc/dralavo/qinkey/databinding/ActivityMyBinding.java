/*
 * Turns the activity_my layout into one object that holds typed, final references to its root
 * ConstraintLayout and 35 child views, so callers read fields instead of searching the tree.
 * Control runs one way: either inflate overload builds the view tree and passes its root to bind,
 * which finds every required child by id and only then calls the constructor. bind can also be
 * called on its own with a tree inflated elsewhere. The object keeps no other state, and its
 * fields never change after construction.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the view references. Every reference is non-null once bind has returned, because bind
 * refuses to build an instance while any required view is missing.
 */
public final class ActivityMyBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot. bind casts the passed root to
     * ConstraintLayout, so the layout's outermost element has to stay that type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnBuyVip;

    @NonNull
    public final AppCompatButton btnDestroy;

    @NonNull
    public final LinearLayoutCompat btnExit;

    /**
     * btnMan and btnWoman are separate RadioButton fields, and each is looked up on its own by its
     * id.
     */
    @NonNull
    public final RadioButton btnMan;

    @NonNull
    public final RadioButton btnWoman;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Typed as CircleImageView from the de.hdodenhof library, so the layout element with id
     * iv_head must be that class for the typed lookup to hold.
     */
    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final AppCompatImageView ivUpdate;

    @NonNull
    public final AppCompatImageView ivVip;

    /**
     * Typed as SmartRefreshLayout from the com.scwang library. Its id is the camel-case
     * refreshLayout, unlike the snake-case ids used for the other views.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RadioGroup rg;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvAboutUs;

    @NonNull
    public final AppCompatTextView tvCache;

    @NonNull
    public final AppCompatTextView tvDeadline;

    @NonNull
    public final AppCompatTextView tvFlag;

    @NonNull
    public final AppCompatTextView tvHelp;

    @NonNull
    public final AppCompatTextView tvId;

    /**
     * Declared as an image view despite the tv prefix. The type follows the layout element, not
     * the name, so callers get AppCompatImageView methods here.
     */
    @NonNull
    public final AppCompatImageView tvIdCopy;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPrivacy;

    @NonNull
    public final AppCompatTextView tvSpecialFlag;

    @NonNull
    public final AppCompatTextView tvSuggestion;

    @NonNull
    public final AppCompatTextView tvUserAgreement;

    @NonNull
    public final AppCompatTextView tvVersion;

    @NonNull
    public final AppCompatTextView tvVipCount;

    @NonNull
    public final ConstraintLayout viewBanner;

    @NonNull
    public final ConstraintLayout viewCleanSave;

    @NonNull
    public final ConstraintLayout viewContact;

    @NonNull
    public final ConstraintLayout viewHead;

    @NonNull
    public final ConstraintLayout viewSex;

    /**
     * Declared as a plain View, so any element with the id view_title is accepted. Callers need a
     * cast to reach anything beyond View methods.
     */
    @NonNull
    public final View viewTitle;

    @NonNull
    public final ConstraintLayout viewUpdate;

    @NonNull
    public final ConstraintLayout viewVersion;

    @NonNull
    public final LinearLayoutCompat viewVipRight;

    /**
     * Stores each argument unchanged, in the same order as the parameters. The constructor is
     * public but checks nothing; the presence checks happen only in bind.
     */
    public ActivityMyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnBuyVip,
            @NonNull AppCompatButton btnDestroy, @NonNull LinearLayoutCompat btnExit,
            @NonNull RadioButton btnMan, @NonNull RadioButton btnWoman,
            @NonNull AppCompatImageView ivBack, @NonNull CircleImageView ivHead,
            @NonNull AppCompatImageView ivUpdate, @NonNull AppCompatImageView ivVip,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup rg,
            @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvAboutUs,
            @NonNull AppCompatTextView tvCache, @NonNull AppCompatTextView tvDeadline,
            @NonNull AppCompatTextView tvFlag, @NonNull AppCompatTextView tvHelp,
            @NonNull AppCompatTextView tvId, @NonNull AppCompatImageView tvIdCopy,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPrivacy,
            @NonNull AppCompatTextView tvSpecialFlag, @NonNull AppCompatTextView tvSuggestion,
            @NonNull AppCompatTextView tvUserAgreement, @NonNull AppCompatTextView tvVersion,
            @NonNull AppCompatTextView tvVipCount, @NonNull ConstraintLayout viewBanner,
            @NonNull ConstraintLayout viewCleanSave, @NonNull ConstraintLayout viewContact,
            @NonNull ConstraintLayout viewHead, @NonNull ConstraintLayout viewSex,
            @NonNull View viewTitle, @NonNull ConstraintLayout viewUpdate,
            @NonNull ConstraintLayout viewVersion, @NonNull LinearLayoutCompat viewVipRight) {
        this.rootView = rootView;
        this.btnBuyVip = btnBuyVip;
        this.btnDestroy = btnDestroy;
        this.btnExit = btnExit;
        this.btnMan = btnMan;
        this.btnWoman = btnWoman;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.ivUpdate = ivUpdate;
        this.ivVip = ivVip;
        this.refreshLayout = refreshLayout;
        this.rg = rg;
        this.scrollView = scrollView;
        this.tvAboutUs = tvAboutUs;
        this.tvCache = tvCache;
        this.tvDeadline = tvDeadline;
        this.tvFlag = tvFlag;
        this.tvHelp = tvHelp;
        this.tvId = tvId;
        this.tvIdCopy = tvIdCopy;
        this.tvName = tvName;
        this.tvPrivacy = tvPrivacy;
        this.tvSpecialFlag = tvSpecialFlag;
        this.tvSuggestion = tvSuggestion;
        this.tvUserAgreement = tvUserAgreement;
        this.tvVersion = tvVersion;
        this.tvVipCount = tvVipCount;
        this.viewBanner = viewBanner;
        this.viewCleanSave = viewCleanSave;
        this.viewContact = viewContact;
        this.viewHead = viewHead;
        this.viewSex = viewSex;
        this.viewTitle = viewTitle;
        this.viewUpdate = viewUpdate;
        this.viewVersion = viewVersion;
        this.viewVipRight = viewVipRight;
    }

    /**
     * Returns the outermost view of the tree. An activity would hand this to setContentView rather
     * than any child field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching. Because no parent is given, the root's
     * layout_ attributes have no container to build LayoutParams from.
     */
    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here, even when the caller asked to attach. LayoutInflater returns
        // the parent instead of the new view when attaching, and bind needs the new root itself.
        // The parent is used only to build LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_my, parent, false);
        // Attaching is done by hand after inflating. Passing attachToParent as true with a null
        // parent therefore fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already attached at this point, if attaching was asked for. If bind throws,
        // the view stays attached to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMyBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its id.
        int id;
        // Labeled block: each failed lookup breaks out past the return, straight to the throw
        // below. The throw is reached only when some lookup came back null.
        missingId: {
            // id is set before each lookup, so after a break it still holds the id that failed.
            // For example, if btn_buy_vip is found but btn_destroy is not, the break leaves id
            // equal to R.id.btn_destroy, and the message names that view.
            id = R.id.btn_buy_vip;
            AppCompatTextView btnBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyVip == null) {
                break missingId;
            }

            id = R.id.btn_destroy;
            AppCompatButton btnDestroy = ViewBindings.findChildViewById(rootView, id);
            if (btnDestroy == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            LinearLayoutCompat btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btn_man;
            RadioButton btnMan = ViewBindings.findChildViewById(rootView, id);
            if (btnMan == null) {
                break missingId;
            }

            id = R.id.btn_woman;
            RadioButton btnWoman = ViewBindings.findChildViewById(rootView, id);
            if (btnWoman == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_head;
            CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_update;
            AppCompatImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdate == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            // The id must match the layout's camel-case refreshLayout exactly. Renaming it in the
            // layout without changing this line makes every bind fail here.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rg;
            RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
            if (rg == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_about_us;
            AppCompatTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutUs == null) {
                break missingId;
            }

            id = R.id.tv_cache;
            AppCompatTextView tvCache = ViewBindings.findChildViewById(rootView, id);
            if (tvCache == null) {
                break missingId;
            }

            id = R.id.tv_deadline;
            AppCompatTextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
            if (tvDeadline == null) {
                break missingId;
            }

            id = R.id.tv_flag;
            AppCompatTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvFlag == null) {
                break missingId;
            }

            id = R.id.tv_help;
            AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tv_id;
            AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_id_copy;
            AppCompatImageView tvIdCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvIdCopy == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_special_flag;
            AppCompatTextView tvSpecialFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialFlag == null) {
                break missingId;
            }

            id = R.id.tv_suggestion;
            AppCompatTextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestion == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            AppCompatTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_version;
            AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_vip_count;
            AppCompatTextView tvVipCount = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCount == null) {
                break missingId;
            }

            id = R.id.view_banner;
            ConstraintLayout viewBanner = ViewBindings.findChildViewById(rootView, id);
            if (viewBanner == null) {
                break missingId;
            }

            id = R.id.view_clean_save;
            ConstraintLayout viewCleanSave = ViewBindings.findChildViewById(rootView, id);
            if (viewCleanSave == null) {
                break missingId;
            }

            id = R.id.view_contact;
            ConstraintLayout viewContact = ViewBindings.findChildViewById(rootView, id);
            if (viewContact == null) {
                break missingId;
            }

            id = R.id.view_head;
            ConstraintLayout viewHead = ViewBindings.findChildViewById(rootView, id);
            if (viewHead == null) {
                break missingId;
            }

            id = R.id.view_sex;
            ConstraintLayout viewSex = ViewBindings.findChildViewById(rootView, id);
            if (viewSex == null) {
                break missingId;
            }

            // Looked up as a plain View, so this check only proves that some view with this id
            // exists, whatever its class.
            id = R.id.view_title;
            View viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            id = R.id.view_update;
            ConstraintLayout viewUpdate = ViewBindings.findChildViewById(rootView, id);
            if (viewUpdate == null) {
                break missingId;
            }

            id = R.id.view_version;
            ConstraintLayout viewVersion = ViewBindings.findChildViewById(rootView, id);
            if (viewVersion == null) {
                break missingId;
            }

            // This is the last lookup. Because lookups run in declaration order, a layout missing
            // several views reports only the first one in this sequence.
            id = R.id.view_vip_right;
            LinearLayoutCompat viewVipRight = ViewBindings.findChildViewById(rootView, id);
            if (viewVipRight == null) {
                break missingId;
            }

            // Reached only when all 35 lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout. The arguments must stay in the constructor's
            // parameter order, since several neighbouring parameters share a type and a swap would
            // still compile.
            return new ActivityMyBinding((ConstraintLayout) rootView, btnBuyVip, btnDestroy, btnExit, btnMan,
                    btnWoman, ivBack, ivHead, ivUpdate, ivVip, refreshLayout, rg, scrollView, tvAboutUs, tvCache,
                    tvDeadline, tvFlag, tvHelp, tvId, tvIdCopy, tvName, tvPrivacy, tvSpecialFlag, tvSuggestion,
                    tvUserAgreement, tvVersion, tvVipCount, viewBanner, viewCleanSave, viewContact, viewHead, viewSex,
                    viewTitle, viewUpdate, viewVersion, viewVipRight);
        }
        // Converts the numeric id left by the failed lookup into its readable resource name, in
        // the package:type/entry form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException whose message names the view, not as
        // a null field on the returned object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
