/*
 * Binds the user card layout, whose root is a GradualLinearLayout, to typed fields. bind looks up
 * seven ids in order and throws a NullPointerException naming the first absent one. It reuses the
 * root itself as contentLayout, so rootView and contentLayout are always the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.component.user.follow.FollowButton;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class UserCardBinding implements ViewBinding {
  /**
   * Same instance as contentLayout; getRoot returns it.
   */
  @NonNull
  private final GradualLinearLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final FollowButton followButton;

  /**
   * Bound to R.id.tvAchievement.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final GradualLinearLayout contentLayout;

  @NonNull
  public final SliceTextView contentText;

  @NonNull
  public final View divider;

  /**
   * The RelativeLayout found under R.id.gradualMask.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Bound to R.id.tvBio.
   */
  @NonNull
  public final TextView descText;

  /**
   * Private; bind passes the cast root for both rootView and contentLayout.
   */
  private UserCardBinding(@NonNull GradualLinearLayout rootView, @NonNull AvatarImageView avatar,
      @NonNull FollowButton followButton, @NonNull TextView nameText,
      @NonNull GradualLinearLayout contentLayout, @NonNull SliceTextView contentText,
      @NonNull View divider, @NonNull RelativeLayout container, @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followButton = followButton;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.divider = divider;
    this.container = container;
    this.descText = descText;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The root is added before bind runs, so if
   * bind throws, the root stays attached.
   */
  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a GradualLinearLayout. The cast happens partway through, after ivAvatar is
   * found, so a wrong root type fails before tvAchievement is looked up.
   */
  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Each break leaves id set to the lookup that failed. For example, with divider absent the
    // message names divider and gradualMask is never searched.
    missingId: {
      id = R.id.btnFollow;
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      GradualLinearLayout contentLayout = (GradualLinearLayout) rootView;

      id = R.id.tvAchievement;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      SliceTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // contentLayout fills both the root parameter and the contentLayout parameter.
      return new UserCardBinding(contentLayout, avatar, followButton, nameText,
          contentLayout, contentText, divider, container, descText);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
