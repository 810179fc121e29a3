/*
 * Binds the relative_row layout: a RelativeLayout root with a LinearLayout body and one TextView.
 * inflate builds the tree and passes it to bind. bind needs both children present and otherwise
 * throws NullPointerException with the absent id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class RelativeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView text;

  private RelativeRowBinding(
      @NonNull RelativeLayout rootView,
      @NonNull LinearLayout body,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.body = body;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends its layout params at inflation. When attachToParent is true, it also receives the
   * root via addView and must be non-null.
   */
  @NonNull
  public static RelativeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relative_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layContainer;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Reached only when layContainer exists, so a layout lacking both children reports
      // layContainer, not tv_result.
      id = R.id.tv_result;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when both children
      // exist.
      return new RelativeRowBinding((RelativeLayout) rootView, body, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
