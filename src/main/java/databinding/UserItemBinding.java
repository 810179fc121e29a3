/*
 * Gives typed access to a user row: an AvatarImageView, two TextViews and a FollowButton under a
 * LinearLayout root. inflate builds the layout as a standalone root, adds it to parent only when
 * asked, and passes it to bind. bind finds ivAvatar, tvUsername, tvBio and btnFollow in that order
 * and throws on the first missing one, naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.component.user.follow.FollowButton;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

/**
 * View binding for R.layout.user_item. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class UserItemBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final FollowButton btnFollow;

  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarImageView ivAvatar, @NonNull TextView tvUsername, @NonNull TextView tvBio, @NonNull FollowButton btnFollow) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUsername = tvUsername;
    this.tvBio = tvBio;
    this.btnFollow = btnFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is created with no parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the row is not added during inflation and parent, when given,
    // only supplies layout params. The addView step below attaches it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: for a root with every view but tvBio, the third check breaks with id set to
    // R.id.tvBio. btnFollow is never searched and the message names tvBio.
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

      id = R.id.tvBio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      // FollowButton and AvatarImageView are taken by their own classes through the generic
      // lookup. A plain view under either id would fail with ClassCastException on assignment.
      FollowButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after all
      // four lookups pass.
      return new UserItemBinding((LinearLayout) rootView, ivAvatar, tvUsername, tvBio, btnFollow);
    }
    // Converts the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
