/*
 * Binds the views of the permission_item layout: inflate creates the layout and hands its root to
 * bind, and bind looks up six child views by id and keeps them, with the root, in final fields. A
 * missing view ends the lookup at once and fails with a NullPointerException naming that id's
 * resource, so a binding object exists only when all six views were found.
 */
package app.notification.ui;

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

/**
 * View binding for R.layout.permission_item. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class PermissionItemBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View contentView;

  @NonNull
  public final View closeView;

  private PermissionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView ivIcon, @NonNull TextView contentText, @NonNull TextView tvCount, @NonNull View contentView, @NonNull View closeView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.ivIcon = ivIcon;
    this.contentText = contentText;
    this.tvCount = tvCount;
    this.contentView = contentView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for: a given parent still supplies
    // the root's layout params, and the add to the parent happens by hand just after.
    View root = inflater.inflate(R.layout.permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Every break leaves this labelled block early; falling out of the block is the only way to
    // reach the throw below, and a full lookup returns from inside it.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // bind expects a ConstraintLayout root; any other root view fails here with a
      // ClassCastException.
      return new PermissionItemBinding((ConstraintLayout) rootView, titleText, ivIcon, contentText, tvCount, contentView, closeView);
    }
    // getResourceName turns the missing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
