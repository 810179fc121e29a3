/*
 * Binds the views of the special_selection layout, which are inflated straight into a
 * caller-supplied parent. inflate requires that parent, adds the views to it and calls bind on the
 * parent. bind finds a SpecialSelectionTextView and a TextView among the parent's children and
 * either returns both or throws, naming the first id not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.SpecialSelectionTextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout merged into its parent.
 */
public final class SpecialSelectionBinding implements ViewBinding {
  /**
   * The parent given to bind, which owns the merged children; getRoot returns it rather than a
   * view from the layout.
   */
  private final View rootView;

  public final SpecialSelectionTextView selectionText;

  public final TextView textView;

  private SpecialSelectionBinding(View rootView,
      SpecialSelectionTextView selectionText, TextView textView) {
    this.rootView = rootView;
    this.selectionText = selectionText;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SpecialSelectionBinding bind(View rootView) {
    int id;
    // A break out of this block goes to the error path with id set to whichever of tvContent or
    // tv_expand_or_collapse was not found first.
    missingId: {
      id = R.id.tvContent;
      // The view with id tvContent must be a SpecialSelectionTextView; any other type throws
      // ClassCastException here.
      SpecialSelectionTextView selectionText = (SpecialSelectionTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      id = R.id.tv_expand_or_collapse;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SpecialSelectionBinding(rootView, selectionText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SpecialSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup root) {
    // A null parent throws here with message "parent", since the merged views need a parent to be
    // inflated into.
    Objects.requireNonNull(root, "parent");
    // The layout's views are inflated straight into the parent.
    inflater.inflate(R.layout.special_selection, root);
    // Binding runs on the parent, which now holds the newly inflated views; inflating twice into
    // one parent adds a second copy.
    return bind(root);
  }
}
