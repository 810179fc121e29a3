/*
 * Binds a layout whose root is a ConstraintLayout holding a ColorPickerBar and an ImageView.
 * inflate builds the view tree, adds it to a parent only when asked and passes it to bind. bind
 * finds both children by id, casts the root and throws if either child is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.story.ui.widget.ColorPickerBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class ColorPickerBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final ColorPickerBar colorPicker;

  public final ImageView imageView;

  private ColorPickerBinding(ConstraintLayout rootLayout,
      ColorPickerBar colorPicker, ImageView imageView) {
    this.rootLayout = rootLayout;
    this.colorPicker = colorPicker;
    this.imageView = imageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ColorPickerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.colorPickerBar;
      // findChildViewById searches inside the root's children and never matches the root itself. A
      // missing id leads to the NullPointerException below, so no field is ever left null.
      ColorPickerBar colorPicker = (ColorPickerBar) ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.ivColorTargetSwitch;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a view whose root is not a
      // ConstraintLayout.
      return new ColorPickerBinding((ConstraintLayout) rootView, colorPicker, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ColorPickerBinding inflate(LayoutInflater inflater) {
    // With no parent, the view is created detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  public static ColorPickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below. attachToRoot true with a null root fails at addView.
    View view = inflater.inflate(R.layout.color_picker, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
