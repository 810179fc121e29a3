/*
 * Binds a user-follow notification row: an avatar, behavior text, brief intro, update time, a
 * follow button, a divider and a ConstraintLayout mask, under a GradualLinearLayout root. Unlike
 * the merged follow row, it holds the follow button and per-user texts directly rather than a
 * behavior view. inflate() builds the layout and bind() resolves seven required ids in a fixed
 * order. It throws with the name of the first absent id.
 */
package app.notification.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.notification.R;
import com.weltatix.jike.component.user.follow.FollowButton;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class UserFollowItemBinding implements ViewBinding {
  private final GradualLinearLayout rootView;

  public final FollowButton followButton;

  public final View dividerLine;

  public final ConstraintLayout maskLayout;

  public final AvatarImageView avatarView;

  public final TextView behaviorText;

  public final TextView briefIntroText;

  public final TextView updateTimeText;

  private UserFollowItemBinding(GradualLinearLayout rootView,
      FollowButton followButton, View dividerLine,
      ConstraintLayout maskLayout, AvatarImageView avatarView,
      TextView behaviorText, TextView briefIntroText,
      TextView updateTimeText) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.dividerLine = dividerLine;
    this.maskLayout = maskLayout;
    this.avatarView = avatarView;
    this.behaviorText = behaviorText;
    this.briefIntroText = briefIntroText;
    this.updateTimeText = updateTimeText;
  }

  @Override
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  public static UserFollowItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserFollowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only. The row joins parent just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_notification_user_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserFollowItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnFollow;
      // btnFollow is checked first, so when several views are missing the exception names it ahead
      // of the others.
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      // Here gradualMask must be a ConstraintLayout, matching the header row but not the
      // LinearLayout masks of the behavior and response rows.
      ConstraintLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // AvatarImageView and FollowButton are custom types. The layout must declare these classes
      // or subclasses under these ids, or the assignment throws ClassCastException.
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tvBehavior;
      TextView behaviorText = ViewBindings.findChildViewById(rootView, id);
      if (behaviorText == null) {
        break missingId;
      }

      id = R.id.tvBriefIntro;
      TextView briefIntroText = ViewBindings.findChildViewById(rootView, id);
      if (briefIntroText == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      // The three TextView arguments come in the order behavior, brief intro, update time. The
      // compiler cannot catch a swap among them.
      return new UserFollowItemBinding((GradualLinearLayout) rootView, followButton, dividerLine,
          maskLayout, avatarView, behaviorText, briefIntroText, updateTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
