/*
 * Holds typed references to the views of the avatar_card2 layout so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which resolves each child by id and then
 * either builds the binding or throws. Nothing is cached between calls, so each inflate or bind
 * yields a new instance over the given views. The root must be a ConstraintLayout, since bind
 * casts it without a check.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.CircleImageView;

public final class AvatarCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both fields; a
   * change made through either one affects that single view.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView bioView;

  private AvatarCardBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull CircleImageView avatar,
      @NonNull ImageView badge,
      @NonNull ImageView icon,
      @NonNull ConstraintLayout cardContainer,
      @NonNull TextView nameView,
      @NonNull TextView bioView) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatar = avatar;
    this.badge = badge;
    this.icon = icon;
    this.cardContainer = cardContainer;
    this.nameView = nameView;
    this.bioView = bioView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from its XML layout_ attributes
    // until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false so the root can take layout params from
   * parent, then attaches it by hand when requested. parent must be non-null whenever
   * attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static AvatarCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gradualMask;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivLinkIcon;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      id = R.id.tvSubtitle;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView bioView = ViewBindings.findChildViewById(rootView, id);
      if (bioView == null) {
        break missingId;
      }

      return new AvatarCardBinding2((ConstraintLayout) rootView, divider, avatar, badge, icon,
          cardContainer, nameView, bioView);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // ivLogo is absent, the message ends with that entry's full resource name in package:id/ivLogo
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
