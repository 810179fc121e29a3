/*
 * Binds the profile_header2 layout, whose root is a GradualLinearLayout. bind looks up a
 * ConstraintLayout, an AvatarImageView and three TextViews in order and fails at the first id that
 * is absent. inflate funnels into the same bind, so both entry points enforce the same set of
 * required views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class ProfileHeaderBinding2 implements ViewBinding {
  /**
   * Kept private and typed as GradualLinearLayout so getRoot can return that type rather than
   * View, sparing call sites a cast.
   */
  @NonNull
  private final GradualLinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private ProfileHeaderBinding2(
      @NonNull GradualLinearLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull AvatarImageView avatar,
      @NonNull TextView nameView,
      @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.nameView = nameView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The returned root is detached, and
   * the caller must add it to a container for it to be shown.
   */
  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gradualMask;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The generic lookup casts to AvatarImageView at this assignment. A view with id ivAvatar of
      // another class throws ClassCastException instead of the missing-view error.
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root cast is checked only here, after all five lookups succeed, so a wrong root type
      // is reported only when no child is missing.
      return new ProfileHeaderBinding2((GradualLinearLayout) rootView, container, avatar, nameView,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
