/*
 * Binds the fragment_tag_setting layout: it inflates the layout under a NestedScrollView root and
 * holds typed references to three RecyclerViews, two text views and one LinearLayout. inflate
 * builds the tree and hands the root to bind; bind finds each child by id and builds the object
 * only once all six are present. A missing child ends in a NullPointerException naming its id.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

/**
 * All six child fields are non-null once bind has returned. The root must be a NestedScrollView,
 * because bind casts it to that type.
 */
public final class FragmentTagSettingBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView rvMyTag;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final RecyclerView rvSpecialTag;

    @NonNull
    public final AppCompatTextView tvRecommend;

    @NonNull
    public final AppCompatTextView tvSpecialFlagManager;

    @NonNull
    public final LinearLayout viewSpecial;

    public FragmentTagSettingBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView rvMyTag,
            @NonNull RecyclerView rvRecommend, @NonNull RecyclerView rvSpecialTag,
            @NonNull AppCompatTextView tvRecommend, @NonNull AppCompatTextView tvSpecialFlagManager,
            @NonNull LinearLayout viewSpecial) {
        this.rootView = rootView;
        this.rvMyTag = rvMyTag;
        this.rvRecommend = rvRecommend;
        this.rvSpecialTag = rvSpecialTag;
        this.tvRecommend = tvRecommend;
        this.tvSpecialFlagManager = tvSpecialFlagManager;
        this.viewSpecial = viewSpecial;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate form here; there is no parent-less overload. Passing attachToParent
     * as true with a null parent fails at addView.
     */
    @NonNull
    public static FragmentTagSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with false so the inflater returns the new root rather than the parent. The
        // parent is used only for LayoutParams; attaching happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_tag_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTagSettingBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its id.
        int id;
        // A null from any lookup breaks to the throw below. id keeps the last id tried, which is
        // the missing one.
        missingId: {
            // Lookups run in field order. If rv_my_tag is present but rv_recommend is absent, id
            // ends as R.id.rv_recommend and that name is reported.
            id = R.id.rv_my_tag;
            RecyclerView rvMyTag = ViewBindings.findChildViewById(rootView, id);
            if (rvMyTag == null) {
                break missingId;
            }

            id = R.id.rv_recommend;
            RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommend == null) {
                break missingId;
            }

            id = R.id.rv_special_tag;
            RecyclerView rvSpecialTag = ViewBindings.findChildViewById(rootView, id);
            if (rvSpecialTag == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_special_flag_manager;
            AppCompatTextView tvSpecialFlagManager = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialFlagManager == null) {
                break missingId;
            }

            id = R.id.view_special;
            LinearLayout viewSpecial = ViewBindings.findChildViewById(rootView, id);
            if (viewSpecial == null) {
                break missingId;
            }

            // The cast to NestedScrollView runs only after all six lookups succeed. A root of
            // another type throws ClassCastException here instead.
            return new FragmentTagSettingBinding((NestedScrollView) rootView, rvMyTag, rvRecommend, rvSpecialTag,
                    tvRecommend, tvSpecialFlagManager, viewSpecial);
        }
        // Turns the failing numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
