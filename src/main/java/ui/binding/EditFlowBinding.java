/*
 * Binds the views of the edit_flow layout, which is inflated directly into a required parent. The
 * parent then acts as the root. inflate adds the views to the parent and calls bind on it. bind
 * finds etInput and flowPinCode, in that order, as editText and flowLayout. A missing view ends
 * bind with an exception instead of a result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.FlowLayout;

import java.util.Objects;

public final class EditFlowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FlowLayout flowLayout;

  private EditFlowBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull FlowLayout flowLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFlowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the inflated views are added
    // to it.
    Objects.requireNonNull(parent, "parent");
    // Given a non-null root, this two-argument inflate attaches the views to parent itself.
    inflater.inflate(R.layout.edit_flow, parent);
    return bind(parent);
  }

  @NonNull
  public static EditFlowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, it
    // names flowPinCode when etInput was found but flowPinCode was not.
    missingId: {
      id = R.id.etInput;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.flowPinCode;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      return new EditFlowBinding(rootView, editText, flowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
