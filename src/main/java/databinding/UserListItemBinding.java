/*
 * Wraps one inflated user list item: a FrameLayout root holding a container frame, an avatar image
 * and two text views. inflate builds the tree and hands its root to bind, which is the only caller
 * of the private constructor, so every public field of a built instance is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

/**
 * View binding for R.layout.user_list_item. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class UserListItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the interface's View return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView briefIntroLayout;

  private UserListItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull AvatarImageView ivAvatar, @NonNull TextView tvUsername, @NonNull TextView briefIntroLayout) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.tvUsername = tvUsername;
    this.briefIntroLayout = briefIntroLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, so a given parent only supplies layout params; attaching
    // happens in the next step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    // Reset before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.briefIntroLayout;
      TextView briefIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (briefIntroLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout.
      return new UserListItemBinding((FrameLayout) rootView, container, ivAvatar, tvUsername, briefIntroLayout);
    }
    // Example: a missing tvUsername gives a message ending ":id/tvUsername", as getResourceName
    // returns package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
