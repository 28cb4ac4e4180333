/*
 * Wraps the keyboard_chat_second_container layout: inflate creates the view tree and hands it to
 * bind, which finds eight required children and stores them with the LinearLayout root in final
 * fields. Callers may instead pass an already inflated view straight to bind. Any absent child
 * stops construction with a NullPointerException naming that child's resource, so a binding
 * returned by inflate or bind holds every view.
 */
package cc.dralavo.qinkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;

public final class KeyboardChatSecondContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton changeButton;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView itemLoadingImage;

  @NonNull
  public final AppCompatImageView pasteContentImage;

  @NonNull
  public final AppCompatTextView pasteContentText;

  @NonNull
  public final RecyclerView contentListView;

  @NonNull
  public final LinearLayoutCompat pasteContentView;

  public KeyboardChatSecondContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton changeButton, @NonNull AppCompatButton sendButton,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView itemLoadingImage,
      @NonNull AppCompatImageView pasteContentImage, @NonNull AppCompatTextView pasteContentText,
      @NonNull RecyclerView contentListView, @NonNull LinearLayoutCompat pasteContentView) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.sendButton = sendButton;
    this.backImage = backImage;
    this.itemLoadingImage = itemLoadingImage;
    this.pasteContentImage = pasteContentImage;
    this.pasteContentText = pasteContentText;
    this.contentListView = contentListView;
    this.pasteContentView = pasteContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardChatSecondContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes get no container to
    // build params from and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardChatSecondContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the parent supply layout params while the
    // method returns the root rather than the parent; with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.keyboard_chat_second_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardChatSecondContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_change;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // its result is cast to the local's type, so a view with this id but another class throws
      // ClassCastException.
      AppCompatButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_item_loading;
      AppCompatImageView itemLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (itemLoadingImage == null) {
        break missingId;
      }

      id = R.id.iv_paste_content;
      AppCompatImageView pasteContentImage = ViewBindings.findChildViewById(rootView, id);
      if (pasteContentImage == null) {
        break missingId;
      }

      id = R.id.tv_paste_content;
      AppCompatTextView pasteContentText = ViewBindings.findChildViewById(rootView, id);
      if (pasteContentText == null) {
        break missingId;
      }

      id = R.id.view_content_list;
      RecyclerView contentListView = ViewBindings.findChildViewById(rootView, id);
      if (contentListView == null) {
        break missingId;
      }

      id = R.id.view_paste_content;
      LinearLayoutCompat pasteContentView = ViewBindings.findChildViewById(rootView, id);
      if (pasteContentView == null) {
        break missingId;
      }

      // The root is cast, so bind throws ClassCastException when given a view that is not a
      // LinearLayout, even after all eight children were found.
      return new KeyboardChatSecondContainerBinding((LinearLayout) rootView, changeButton,
          sendButton, backImage, itemLoadingImage, pasteContentImage, pasteContentText,
          contentListView, pasteContentView);
    }
    // id still holds the last id tried; e.g. if btn_change and btn_send exist but iv_back does
    // not, the break leaves id at R.id.iv_back, later ids go unchecked, and getResourceName turns
    // it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
