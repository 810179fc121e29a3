/*
 * Binds the editor layout, whose root is a ConstraintLayout. inflate builds R.layout.editor, and
 * bind looks up nine children by id, including an EditText, a constraint Layer and plain Views,
 * then passes them with the root to the private constructor. Any missing child stops bind with an
 * exception that names the id, so each public field of a returned binding is set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class EditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * Held as a plain View bound to R.id.etInputBackground; no widget type is required of it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * A constraintlayout helper found by id like the other children, so it must be reachable under
   * this root as R.id.layerSubmit.
   */
  @NonNull
  public final Layer layer;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Plain View bound to R.id.viewBackground.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private EditorBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull View separator, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull Layer layer, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.editText = editText;
    this.separator = separator;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layer = layer;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards when attachToParent is true,
    // so a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed check one shared error path. A break skips the
    // constructor call and lands on the resource-name lookup, with id left at the value that
    // failed, for example R.id.layerSubmit if only the Layer is absent.
    missingId: {
      id = R.id.etInput;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.etInputBackground;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.layerSubmit;
      Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.tvRemainCount;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new EditorBinding((ConstraintLayout) rootView, editText, separator, imageFirst,
          imageSecond, layer, textFirst, textSecond, textThird, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
