/*
 * Inflates the avatar_slice layout and keeps typed references to its root and three child views,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind. bind
 * resolves each child by id and either builds an instance or throws, naming the first id it could
 * not find. Once built, an instance never changes, and its fields point at the live views of one
 * inflated tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarSliceBinding implements ViewBinding {
  @NonNull
  private final GradualLinearLayout rootView;

  /**
   * Bound to the view with id ivUser.
   */
  @NonNull
  public final AvatarImageView avatarImage;

  /**
   * Bound to the view with id tvSubtitle.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Bound to the view with id tvUsername.
   */
  @NonNull
  public final SliceTextView sliceText;

  private AvatarSliceBinding(@NonNull GradualLinearLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull TextView nameText,
      @NonNull SliceTextView sliceText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.sliceText = sliceText;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSliceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater with attach fixed at false, so it can supply layout params
    // while attaching is left to addView below; either way bind sees the same root.
    View root = inflater.inflate(R.layout.avatar_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarSliceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivUser;
      AvatarImageView avatarImage = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      SliceTextView sliceText = (SliceTextView) ViewBindings.findChildViewById(rootView, id);
      if (sliceText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // GradualLinearLayout fails with ClassCastException, not with the missing-view message.
      return new AvatarSliceBinding((GradualLinearLayout) rootView, avatarImage, nameText,
          sliceText);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName gives
    // the package:type/entry form, so a missing tvUsername yields a message ending in
    // id/tvUsername.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
