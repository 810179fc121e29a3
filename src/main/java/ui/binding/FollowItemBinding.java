/*
 * Gives typed access to the follow_item layout, whose root is a GradualRelativeLayout. inflate
 * builds the tree and passes the root to bind. bind resolves five children, casts the root and
 * calls the private constructor. The first missing id ends bind with a NullPointerException naming
 * it.
 */
package ui.binding;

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
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class FollowItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the GradualRelativeLayout type rather
   * than a plain View.
   */
  @NonNull
  private final GradualRelativeLayout root;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SliceTextView sliceText;

  private FollowItemBinding(@NonNull GradualRelativeLayout root,
      @NonNull FollowButton followButton, @NonNull LinearLayout infoLayout,
      @NonNull AvatarImageView avatar, @NonNull TextView nameText,
      @NonNull SliceTextView sliceText) {
    this.root = root;
    this.followButton = followButton;
    this.infoLayout = infoLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.sliceText = sliceText;
  }

  @Override
  @NonNull
  public GradualRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater whatever the argument, so the parent only
    // supplies layout params. Attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnFollow;
      // The result is cast to FollowButton through type inference, so a view with this id but
      // another type throws ClassCastException rather than yielding null.
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      // Last lookup; reaching the return below means all five children were found.
      SliceTextView sliceText = ViewBindings.findChildViewById(rootView, id);
      if (sliceText == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when bind is given a root that is not a
      // GradualRelativeLayout.
      return new FollowItemBinding((GradualRelativeLayout) rootView, followButton, infoLayout,
          avatar, nameText, sliceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
