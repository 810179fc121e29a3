/*
 * Binds the video_item2 layout, a FrameLayout root holding a background image, a
 * VideoListController and a VideoPlayLayout. Both inflate overloads inflate the layout detached,
 * add it to a parent only on request, and then delegate to bind. bind resolves ivBg,
 * lay_controller and lay_video_play in that order. If one is absent, it stops there with a
 * NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.video.ui.widget.VideoListController;
import com.weltatix.jike.video.ui.widget.VideoPlayLayout;

public final class VideoItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from ivBg.
   */
  @NonNull
  public final ImageView image;

  /**
   * Filled from lay_controller. videoLayout comes from lay_video_play.
   */
  @NonNull
  public final VideoListController controller;

  @NonNull
  public final VideoPlayLayout videoLayout;

  private VideoItemBinding2(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull VideoListController controller, @NonNull VideoPlayLayout videoLayout) {
    this.rootView = rootView;
    this.image = image;
    this.controller = controller;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's own root, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.video_item2, parent, false);
    if (attachToParent) {
      // A non-null parent is required here whenever attachToParent is true.
      parent.addView(root);
    }
    return VideoItemBinding2.bind(root);
  }

  @NonNull
  public static VideoItemBinding2 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Example: if lay_video_play is missing, the first two lookups succeed, id is
    // R.id.lay_video_play, and the break skips the return.
    missingId: {
      id = R.id.ivBg;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.ivBg);
      if (image == null) {
        break missingId;
      }

      id = R.id.lay_controller;
      VideoListController controller = ViewBindings.findChildViewById(rootView, R.id.lay_controller);
      if (controller == null) {
        break missingId;
      }

      id = R.id.lay_video_play;
      VideoPlayLayout videoLayout = ViewBindings.findChildViewById(rootView, R.id.lay_video_play);
      if (videoLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout to match getRoot's return type. A root of another type
      // throws ClassCastException.
      return new VideoItemBinding2((FrameLayout) rootView, image, controller, videoLayout);
    }
    // Reached only through a break, so the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
