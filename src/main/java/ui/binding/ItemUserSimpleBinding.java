/*
 * Binds the simple user item layout. inflate builds the tree and passes its root to bind, which
 * finds an AvatarImageView and three TextViews in turn. bind builds the instance only if all four
 * are present. The id of the first missing view becomes the message of the exception thrown after
 * the labeled block.
 */
package ui.binding;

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
 * View binding for R.layout.item_user_simple. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ItemUserSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Cast to the app's AvatarImageView, so the layout must use that class, or a subclass of it, for
   * this id; a plain ImageView would throw ClassCastException in bind.
   */
  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvAction;

  /**
   * Three TextView parameters follow each other, so their order must match bind's call; a swap
   * compiles and assigns the wrong text views.
   */
  private ItemUserSimpleBinding(@NonNull FrameLayout rootView, @NonNull AvatarImageView ivAvatar, @NonNull TextView tvUsername, @NonNull TextView titleView, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUsername = tvUsername;
    this.titleView = titleView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the inflater returns the item root, not the parent, then
   * attaches it only on request; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemUserSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Example: if ivAvatar and tvUsername are found but titleView is not, the block exits with id
    // equal to R.id.titleView, and tvAction is never looked up.
    missingId: {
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

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a FrameLayout.
      return new ItemUserSimpleBinding((FrameLayout) rootView, ivAvatar, tvUsername, titleView, tvAction);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException if id is
    // not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
