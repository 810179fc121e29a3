/*
 * Binds the slice_text_card layout, rooted at a GradualLinearLayout, and exposes five children,
 * including an AvatarImageView and a SliceTextView. bind checks them in the order btnStatus,
 * gradualMask, ivAvatar, tvBio, tvUsername, stopping at the first absent one. inflate always ends
 * in that same bind.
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

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class SliceTextCardBinding implements ViewBinding {
  @NonNull
  private final GradualLinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView subtitleView;

  /**
   * The view with id tvUsername, which must be a SliceTextView rather than a plain TextView.
   */
  @NonNull
  public final SliceTextView sliceText;

  private SliceTextCardBinding(
      @NonNull GradualLinearLayout rootView,
      @NonNull TextView titleView,
      @NonNull RelativeLayout rowLayout,
      @NonNull AvatarImageView avatar,
      @NonNull TextView subtitleView,
      @NonNull SliceTextView sliceText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.rowLayout = rowLayout;
    this.avatar = avatar;
    this.subtitleView = subtitleView;
    this.sliceText = sliceText;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params at inflation. Attaching happens through addView only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static SliceTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slice_text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceTextCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnStatus;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      // The generic lookup casts at this assignment, so a tvUsername view that is not a
      // SliceTextView throws ClassCastException instead of the missing-view NullPointerException.
      SliceTextView sliceText = ViewBindings.findChildViewById(rootView, id);
      if (sliceText == null) {
        break missingId;
      }

      // The root cast is checked last; a layout whose root is not a GradualLinearLayout fails here
      // only after all five children are found.
      return new SliceTextCardBinding((GradualLinearLayout) rootView, titleView, rowLayout, avatar,
          subtitleView, sliceText);
    }
    // Example: if btnStatus and gradualMask exist but ivAvatar does not, id still holds ivAvatar's
    // value, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
