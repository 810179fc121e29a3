/*
 * Binds R.layout.video_card, a LinearLayout root holding an icon ImageView, a
 * ScrollParallaxImageView, a VideoAutoPlayLayout, an info LinearLayout, a FrameLayout and two
 * TextViews. Both inflate forms create the tree and hand the root to bind. bind takes
 * containerLayout from the root itself, then looks up six children by ID in order. The first
 * missing ID aborts binding with a NullPointerException that names it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.scrollparallax.ScrollParallaxImageView;
import com.weltatix.jike.video.ui.widget.VideoAutoPlayLayout;

public final class VideoCardBinding implements ViewBinding {
  private final @NonNull LinearLayout rootView;

  /**
   * The same object as rootView. bind gets it by casting the root rather than by an ID lookup, so
   * it is present whenever the root is a LinearLayout.
   */
  public final @NonNull LinearLayout containerLayout;

  /**
   * Holds the ImageView with ID ivIcon, while parallaxImage holds the view with ID ivPic.
   */
  public final @NonNull ImageView coverImage;

  public final @NonNull ScrollParallaxImageView parallaxImage;

  public final @NonNull VideoAutoPlayLayout autoPlayLayout;

  public final @NonNull LinearLayout infoLayout;

  public final @NonNull FrameLayout frameLayout;

  /**
   * Holds the TextView with ID tv_duration, while subtitleText holds the one with ID tvTitle. Look
   * at bind, not the field names, to tell the two apart.
   */
  public final @NonNull TextView titleText;

  public final @NonNull TextView subtitleText;

  private VideoCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ImageView coverImage,
      @NonNull ScrollParallaxImageView parallaxImage, @NonNull VideoAutoPlayLayout autoPlayLayout,
      @NonNull LinearLayout infoLayout, @NonNull FrameLayout frameLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.coverImage = coverImage;
    this.parallaxImage = parallaxImage;
    this.autoPlayLayout = autoPlayLayout;
    this.infoLayout = infoLayout;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root joins parent below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull VideoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException and never reaches the missing-ID message.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Each later lookup also overwrites id before it searches, so after a break id names the
      // missing child. For example, if ivPic is absent the message names ivPic.
      id = R.id.ivIcon;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ScrollParallaxImageView parallaxImage = ViewBindings.findChildViewById(rootView, id);
      if (parallaxImage == null) {
        break missingId;
      }

      id = R.id.lay_auto_play_video;
      VideoAutoPlayLayout autoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayLayout == null) {
        break missingId;
      }

      id = R.id.lay_video_link_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.lay_video_simple;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so both rootView and containerLayout
      // receive the same LinearLayout.
      return new VideoCardBinding((LinearLayout) rootView, containerLayout, coverImage,
          parallaxImage, autoPlayLayout, infoLayout, frameLayout, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
