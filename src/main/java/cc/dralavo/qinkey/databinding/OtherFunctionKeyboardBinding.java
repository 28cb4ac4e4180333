/*
 * Binds a layout whose root is an OtherFunctionKeyboardView to its function list and its
 * indicator. The bind method looks up view_function_list and then view_indicator beneath the given
 * root. It throws with the resource name of the first one that is missing. Otherwise it builds the
 * binding with the root cast to its keyboard view type.
 */
package cc.dralavo.qinkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.dralavo.qinkey.R;
import cc.dralavo.qinkey.ui.component.keyborad.OtherFunctionKeyboardView;

public final class OtherFunctionKeyboardBinding implements ViewBinding {
  @NonNull
  public final OtherFunctionKeyboardView rootView;

  /**
   * Bound from the id view_function_list, so this field name and the layout id differ.
   */
  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final LinearLayoutCompat indicator;

  public OtherFunctionKeyboardBinding(@NonNull OtherFunctionKeyboardView rootView,
      @NonNull RecyclerView functionList, @NonNull LinearLayoutCompat indicator) {
    this.rootView = rootView;
    this.functionList = functionList;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public OtherFunctionKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherFunctionKeyboardBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // If view_function_list is found but view_indicator is not, id is R.id.view_indicator when the
    // block exits, and the exception names that resource.
    missingId: {
      id = R.id.view_function_list;
      RecyclerView functionList = ViewBindings.findChildViewById(rootView, id);
      if (functionList == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      LinearLayoutCompat indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other view class.
      return new OtherFunctionKeyboardBinding((OtherFunctionKeyboardView) rootView, functionList,
          indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
