/*
 * Binds R.layout.user_card3: a CardView root with a FollowButton, an AvatarImageView, an
 * ImageView, a GradualLinearLayout, a TextView and a SliceTextView. Both inflate forms create the
 * tree and defer to bind. bind looks up six IDs in order and either returns a binding holding all
 * of them or throws a NullPointerException that names the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.component.user.follow.FollowButton;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class UserCardBinding3 implements ViewBinding {
  private final @NonNull CardView rootView;

  public final @NonNull FollowButton followButton;

  public final @NonNull AvatarImageView avatar;

  /**
   * Holds the ImageView with ID ivClose.
   */
  public final @NonNull ImageView badgeImage;

  /**
   * Holds the view with ID layRoot. It is found by searching the root's children, so it is a
   * descendant of the CardView and not the binding's root.
   */
  public final @NonNull GradualLinearLayout gradualLayout;

  /**
   * Holds the TextView with ID tvBio, while sliceText holds the view with ID tvUsername.
   */
  public final @NonNull TextView nameText;

  public final @NonNull SliceTextView sliceText;

  private UserCardBinding3(@NonNull CardView rootView, @NonNull FollowButton followButton,
      @NonNull AvatarImageView avatar, @NonNull ImageView badgeImage,
      @NonNull GradualLinearLayout gradualLayout, @NonNull TextView nameText,
      @NonNull SliceTextView sliceText) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.avatar = avatar;
    this.badgeImage = badgeImage;
    this.gradualLayout = gradualLayout;
    this.nameText = nameText;
    this.sliceText = sliceText;
  }

  @Override
  public @NonNull CardView getRoot() {
    return rootView;
  }

  public static @NonNull UserCardBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull UserCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent here. The root is attached below, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_card3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull UserCardBinding3 bind(@NonNull View rootView) {
    int id;
    // Example: in a layout without ivClose, btnFollow and ivAvatar are found, then id becomes
    // ivClose and its search returns null. The message names ivClose, and layRoot, tvBio and
    // tvUsername are never searched.
    missingId: {
      id = R.id.btnFollow;
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.layRoot;
      GradualLinearLayout gradualLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradualLayout == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      SliceTextView sliceText = ViewBindings.findChildViewById(rootView, id);
      if (sliceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even after all six
      // lookups have succeeded.
      return new UserCardBinding3((CardView) rootView, followButton, avatar, badgeImage,
          gradualLayout, nameText, sliceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
