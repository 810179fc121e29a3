/*
 * Wraps the follow-user layout, whose LinearLayout root holds an avatar, username, bio, follow
 * button and mute icon. Instances come only from bind, called directly or through inflate, so all
 * five fields are set once and never null. The custom classes AvatarImageView and FollowButton are
 * type-checked as each lookup result is assigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * View binding for R.layout.follow_user. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FollowUserBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout, which narrows the interface's View type.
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

  @NonNull
  public final ImageView ivMute;

  private FollowUserBinding(@NonNull LinearLayout rootView, @NonNull AvatarImageView ivAvatar, @NonNull TextView tvUsername, @NonNull TextView tvBio, @NonNull FollowButton btnFollow, @NonNull ImageView ivMute) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUsername = tvUsername;
    this.tvBio = tvBio;
    this.btnFollow = btnFollow;
    this.ivMute = ivMute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it supplies layout params for the root even if attachToParent is
   * false. When attachToParent is true, parent must be non-null or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static FollowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.follow_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // A view under this id that is not an AvatarImageView throws ClassCastException at this
      // assignment, not the missing-view error below.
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
      // Likewise for FollowButton: the generic result is cast when it is assigned.
      FollowButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      // All five lookups pass before the root cast, so a root of the wrong class fails only here.
      return new FollowUserBinding((LinearLayout) rootView, ivAvatar, tvUsername, tvBio, btnFollow, ivMute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
