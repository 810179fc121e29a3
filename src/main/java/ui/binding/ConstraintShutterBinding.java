/*
 * Binds the constraint_shutter layout: inflate creates the tree and passes it to bind. bind looks
 * up the cover image, avatar, frame, shutter view and title by id, then stores them with the root.
 * Lookups run in that order and stop at the first absent view, which is reported by resource name
 * in a NullPointerException. The container field is never looked up, because it is the root view
 * itself.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.bu.story.ui.widget.ShutterView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintShutterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout frame;

  /**
   * Same object as the root that getRoot returns, exposed here as a public field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShutterView shutterView;

  @NonNull
  public final TextView title;

  private ConstraintShutterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView avatar, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout container, @NonNull ShutterView shutterView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.avatar = avatar;
    this.frame = frame;
    this.container = container;
    this.shutterView = shutterView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintShutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintShutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so only the explicit addView below attaches it,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.constraint_shutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintShutterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the throw after this labeled block can report
    // exactly which view was missing.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cover_image);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame);
      if (frame == null) {
        break missingId;
      }

      // There is no lookup here because the root doubles as container. id stays unchanged, and a
      // root of the wrong type fails with ClassCastException instead of the missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.shutter_view;
      ShutterView shutterView = (ShutterView) ViewBindings.findChildViewById(rootView, R.id.shutter_view);
      if (shutterView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root and container arguments are the same ConstraintLayout instance.
      return new ConstraintShutterBinding((ConstraintLayout) rootView, coverImage, avatar, frame,
          container, shutterView, title);
    }
    // Only a break reaches this point. For example, a layout without shutter_view gets past
    // cover_image, avatar and frame, then reports R.id.shutter_view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
