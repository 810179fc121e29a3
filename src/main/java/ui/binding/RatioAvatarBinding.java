/*
 * Binds the ratio_avatar layout, rooted at a RatioRelativeLayout, to an AvatarImageView, a
 * GradualRelativeLayout container and a caption text. bind checks the three IDs in that order and
 * throws NullPointerException with the first missing one's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;
import com.weltatix.jike.library.widget.view.RatioRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatioAvatarBinding implements ViewBinding {
  private final RatioRelativeLayout rootView;

  public final AvatarImageView avatarView;

  /**
   * Filled from the child with ID lay_click.
   */
  public final GradualRelativeLayout gradualContainer;

  /**
   * Filled from the child with ID tv_add_story.
   */
  public final TextView captionText;

  private RatioAvatarBinding(RatioRelativeLayout rootView, AvatarImageView avatarView,
      GradualRelativeLayout gradualContainer, TextView captionText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.gradualContainer = gradualContainer;
    this.captionText = captionText;
  }

  @Override
  public RatioRelativeLayout getRoot() {
    return rootView;
  }

  public static RatioAvatarBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is built without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  public static RatioAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps root as the inflated RatioRelativeLayout that bind expects.
    // Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.ratio_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RatioAvatarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AvatarImageView avatarView = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.lay_click;
      GradualRelativeLayout gradualContainer = (GradualRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gradualContainer == null) {
        break missingId;
      }

      id = R.id.tv_add_story;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type throws ClassCastException only once all
      // three children have been found.
      return new RatioAvatarBinding((RatioRelativeLayout) rootView, avatarView, gradualContainer,
          captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
