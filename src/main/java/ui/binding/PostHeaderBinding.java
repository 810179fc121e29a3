/*
 * Binds the post_header layout, a ConstraintLayout root, into typed fields for an AvatarImageView,
 * an icon image, a FrameLayout container and three text views. bind looks up the six children in
 * order and throws NullPointerException naming the first missing ID. Both inflate overloads build
 * the tree and delegate to it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AvatarImageView avatarView;

  /**
   * Filled from ivGift; badgeContainer holds the child with ID layGift.
   */
  public final ImageView iconImage;

  public final FrameLayout badgeContainer;

  /**
   * Filled from the child with ID tvAction.
   */
  public final TextView usernameText;

  /**
   * Filled from the child with ID tvName.
   */
  public final TextView timeText;

  /**
   * Filled from the child with ID tvTime.
   */
  public final TextView sourceText;

  private PostHeaderBinding(ConstraintLayout rootView, AvatarImageView avatarView,
      ImageView iconImage, FrameLayout badgeContainer, TextView usernameText, TextView timeText,
      TextView sourceText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.iconImage = iconImage;
    this.badgeContainer = badgeContainer;
    this.usernameText = usernameText;
    this.timeText = timeText;
    this.sourceText = sourceText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PostHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the new ConstraintLayout. Attaching happens below
    // only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.post_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostHeaderBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it holds the ID that came back
    // null. Later children are not checked.
    missingId: {
      id = R.id.ivAvatar;
      // A child with ID ivAvatar that is not an AvatarImageView throws ClassCastException here
      // instead of the missing-view error.
      AvatarImageView avatarView = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.layGift;
      FrameLayout badgeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView usernameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView sourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      return new PostHeaderBinding((ConstraintLayout) rootView, avatarView, iconImage,
          badgeContainer, usernameText, timeText, sourceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
