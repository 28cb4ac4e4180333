/*
 * Binds the layout_keyboard layout, whose root is a CustomKeyboardView. It holds typed references
 * to five image views, a ConstraintLayout and a LinearLayoutCompat, plus two nested binding
 * objects for sub-layouts. inflate builds the tree and passes its root to bind. bind finds each
 * child by id, wraps the two sub-layouts through NormalKeyboardBinding.bind and
 * OtherFunctionKeyboardBinding.bind, and builds the object only after every lookup succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.dralavo.qinkey.ui.component.keyborad.CustomKeyboardView;

public final class LayoutKeyboardBinding implements ViewBinding {
    /**
     * The root must be a CustomKeyboardView, because bind casts the passed view to that type.
     */
    @NonNull
    public final CustomKeyboardView rootView;

    @NonNull
    public final AppCompatImageView ivMine;

    @NonNull
    public final AppCompatImageView ivOtherFunction;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final AppCompatImageView ivStart;

    @NonNull
    public final AppCompatImageView ivTalk;

    @NonNull
    public final ConstraintLayout viewKeyboard;

    /**
     * Holds a binding object, not a view. The sub-layout's own view is reached through its
     * getRoot, and its children through its fields.
     */
    @NonNull
    public final NormalKeyboardBinding viewNormal;

    @NonNull
    public final OtherFunctionKeyboardBinding viewOtherFunction;

    @NonNull
    public final LinearLayoutCompat viewTab;

    /**
     * Stores each argument unchanged. Nothing here checks that the nested bindings were built from
     * views inside this root.
     */
    public LayoutKeyboardBinding(@NonNull CustomKeyboardView rootView, @NonNull AppCompatImageView ivMine,
            @NonNull AppCompatImageView ivOtherFunction, @NonNull AppCompatImageView ivSetting,
            @NonNull AppCompatImageView ivStart, @NonNull AppCompatImageView ivTalk,
            @NonNull ConstraintLayout viewKeyboard, @NonNull NormalKeyboardBinding viewNormal,
            @NonNull OtherFunctionKeyboardBinding viewOtherFunction, @NonNull LinearLayoutCompat viewTab) {
        this.rootView = rootView;
        this.ivMine = ivMine;
        this.ivOtherFunction = ivOtherFunction;
        this.ivSetting = ivSetting;
        this.ivStart = ivStart;
        this.ivTalk = ivTalk;
        this.viewKeyboard = viewKeyboard;
        this.viewNormal = viewNormal;
        this.viewOtherFunction = viewOtherFunction;
        this.viewTab = viewTab;
    }

    @Override
    @NonNull
    public CustomKeyboardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the inflater returns the new root rather than the parent. With
        // attachToParent true, the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutKeyboardBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its id.
        int id;
        // A null from any lookup breaks to the throw below. id holds the id of the view that was
        // missing.
        missingId: {
            id = R.id.iv_mine;
            AppCompatImageView ivMine = ViewBindings.findChildViewById(rootView, id);
            if (ivMine == null) {
                break missingId;
            }

            id = R.id.iv_other_function;
            AppCompatImageView ivOtherFunction = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherFunction == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_start;
            AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.iv_talk;
            AppCompatImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
            if (ivTalk == null) {
                break missingId;
            }

            id = R.id.view_keyboard;
            ConstraintLayout viewKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (viewKeyboard == null) {
                break missingId;
            }

            id = R.id.view_normal;
            // Looked up as a plain View because only its presence is checked here. Its contents
            // are handed to the nested binding on the next step.
            View viewNormal = ViewBindings.findChildViewById(rootView, id);
            if (viewNormal == null) {
                break missingId;
            }
            // Wraps the sub-layout view in NormalKeyboardBinding. The result, not the view, is
            // what gets stored and passed to the constructor.
            NormalKeyboardBinding binding_viewNormal = NormalKeyboardBinding.bind(viewNormal);

            id = R.id.view_other_function;
            View viewOtherFunction = ViewBindings.findChildViewById(rootView, id);
            if (viewOtherFunction == null) {
                break missingId;
            }
            // Same pattern for the other sub-layout. This runs before view_tab is checked, so both
            // nested bindings are built before the last lookup.
            OtherFunctionKeyboardBinding binding_viewOtherFunction = OtherFunctionKeyboardBinding.bind(viewOtherFunction);

            id = R.id.view_tab;
            LinearLayoutCompat viewTab = ViewBindings.findChildViewById(rootView, id);
            if (viewTab == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. A root that is not a CustomKeyboardView
            // throws ClassCastException at this cast.
            return new LayoutKeyboardBinding((CustomKeyboardView) rootView, ivMine, ivOtherFunction, ivSetting,
                    ivStart, ivTalk, viewKeyboard, binding_viewNormal, binding_viewOtherFunction, viewTab);
        }
        // Turns the numeric id of the first missing view into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
