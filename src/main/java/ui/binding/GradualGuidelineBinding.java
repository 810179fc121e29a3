/*
 * Binds the gradual_guideline layout, whose root is a GradualLinearLayout, to eight required
 * children of mixed types: a plain View, a ConstraintLayout, a Guideline, three ImageViews and two
 * TextViews. inflate builds the layout and passes its root to bind. bind searches for each child
 * by ID in a set order and builds the instance only when all eight are found. Otherwise it throws
 * a NullPointerException naming the first missing ID.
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
import androidx.constraintlayout.widget.Guideline;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradualGuidelineBinding implements ViewBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  private final GradualLinearLayout rootView;

  /**
   * Argument order must match the call in bind. There are three ImageView and two TextView
   * parameters, so a mix-up among them compiles silently and puts views into the wrong fields.
   */
  private GradualGuidelineBinding(@NonNull GradualLinearLayout rootView, @NonNull View overlay,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull ImageView coverImage, @NonNull ImageView avatar, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.container = container;
    this.guideline = guideline;
    this.coverImage = coverImage;
    this.avatar = avatar;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradualGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradualGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only, and addView below does the attaching. That path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.gradual_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradualGuidelineBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every missing view, and id records which one it was.
    missingId: {
      id = R.id.closeExpandView;
      // overlay stays a plain View, so any view type with this ID is accepted and no cast can
      // fail.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline has no visible content. It is still required here, so a layout without centre
      // ID guideline cannot be bound.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // Fields follow position, not ID names: ivClose fills coverImage, iv_gif fills avatar and
      // iv_link fills icon.
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_media_title_artist;
      // tv_media_title_artist fills titleText and tvTopic fills subtitleText.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a GradualLinearLayout. Any other type makes this cast throw.
      return new GradualGuidelineBinding((GradualLinearLayout) rootView, overlay, container,
          guideline, coverImage, avatar, icon, titleText, subtitleText);
    }
    // The ID that broke out of the block is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
