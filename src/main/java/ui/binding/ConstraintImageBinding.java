/*
 * Wraps the views of the constraint_image layout in final fields, so callers reach them without
 * their own lookups. Both inflate overloads build the layout and pass its root to bind. bind can
 * also be called on a view inflated elsewhere. bind finds four required children by ID and either
 * returns a complete instance or throws a NullPointerException that names the first missing ID.
 * Because the constructor is private, no instance is built with a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ConstraintImageBinding implements ViewBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private ConstraintImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView icon, @NonNull TextView nameText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.nameText = nameText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a detached root, which the caller must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters while attachment is left to the
    // explicit addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.constraint_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw after it. Only a run where every view
    // is found reaches the return inside.
    missingId: {
      // id is set before each search, so after a break it still holds the ID that was not found.
      // The lookup order decides which name the error reports.
      id = R.id.ivClose;
      // Fields follow position, not ID names: ivClose fills avatar, ivPic fills icon and tvButton
      // fills nameText.
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new ConstraintImageBinding((ConstraintLayout) rootView, avatar, icon, nameText,
          contentText);
    }
    // This turns the numeric ID into its resource name for the message, e.g. the form
    // package:id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
