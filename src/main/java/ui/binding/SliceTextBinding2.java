/*
 * Binds the slice_text2 layout, a LinearLayout root with two required children: a TextView and a
 * SliceTextView. inflate builds the layout and passes its root to bind. bind finds both children
 * by ID and returns the binding, or throws a NullPointerException naming the first ID it did not
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SliceTextBinding2 implements ViewBinding {
  @NonNull
  public final SliceTextView sliceText;

  @NonNull
  public final TextView title;

  @NonNull
  private final LinearLayout rootView;

  /**
   * title comes before sliceText, which matches bind's lookup order.
   */
  private SliceTextBinding2(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull SliceTextView sliceText) {
    this.rootView = rootView;
    this.title = title;
    this.sliceText = sliceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliceTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters. The addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.slice_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceTextBinding2 bind(@NonNull View rootView) {
    int id;
    // Either failed lookup breaks here to the throw, with id set to the ID that was searched for.
    missingId: {
      // The view with ID btn fills the title field.
      id = R.id.btn;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSlice;
      // A view with ID tvSlice that is not a SliceTextView raises ClassCastException here rather
      // than the missing-view error.
      SliceTextView sliceText = (SliceTextView) ViewBindings.findChildViewById(rootView, id);
      if (sliceText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SliceTextBinding2((LinearLayout) rootView, title, sliceText);
    }
    // The resource name of the failing ID is used as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
