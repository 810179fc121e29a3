/*
 * Binds the story_square_card layout, whose root is a StorySquareCardLayout, to ten required
 * children. These include FrameLayouts, a ProgressBar, ImageViews, a plain View, a
 * StorySquareVideoLayout, a CircleImageView and a TextView. Both inflate overloads end in bind,
 * the only place instances are built. bind checks every child in a fixed order and returns a
 * complete binding. If a child is missing, it throws a NullPointerException naming the first ID
 * that was absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.story.ui.widget.StorySquareCardLayout;
import com.weltatix.jike.bu.story.ui.widget.StorySquareVideoLayout;
import com.weltatix.jike.library.widget.view.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StorySquareCardBinding implements ViewBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final StorySquareVideoLayout videoLayout;

  @NonNull
  private final StorySquareCardLayout rootView;

  /**
   * The parameter order matches bind's lookup order, not the field declarations. Three ImageView
   * and two FrameLayout parameters mean a swapped argument would compile and silently bind the
   * wrong views.
   */
  private StorySquareCardBinding(@NonNull StorySquareCardLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull FrameLayout topFrame,
      @NonNull ProgressBar progressBar, @NonNull ImageView badgeImage, @NonNull View divider,
      @NonNull StorySquareVideoLayout videoLayout, @NonNull ImageView coverImage,
      @NonNull ImageView playIcon, @NonNull CircleImageView avatar, @NonNull TextView title) {
    // Each assignment pairs a field with the parameter of the same name, so this order does not
    // matter.
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeImage = badgeImage;
    this.bottomFrame = bottomFrame;
    this.coverImage = coverImage;
    this.divider = divider;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.title = title;
    this.topFrame = topFrame;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public StorySquareCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorySquareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorySquareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters. The addView below attaches the view and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.story_square_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySquareCardBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup among the ten breaks to the throw below. id then holds the first ID not
    // found.
    missingId: {
      id = R.id.ivRetry;
      // ivRetry fills bottomFrame and must be a FrameLayout. layVideoStatus fills topFrame.
      FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.layVideoStatus;
      FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.storyImage;
      // storyImage fills badgeImage, and storyMask fills divider as a plain View, so any view type
      // with that ID passes.
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.storyMask;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.storyVideo;
      // Custom-type casts are checked at runtime. A view of another class with this ID throws
      // ClassCastException rather than the missing-view error.
      StorySquareVideoLayout videoLayout = (StorySquareVideoLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.storyVideoCover;
      // storyVideoCover fills coverImage and storyVideoPlay fills playIcon.
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.storyVideoPlay;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.toggleMute;
      // toggleMute fills avatar and must be a CircleImageView. tvVideoDebug, the last lookup,
      // fills title.
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvVideoDebug;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a StorySquareCardLayout, or this cast throws.
      return new StorySquareCardBinding((StorySquareCardLayout) rootView, bottomFrame, topFrame,
          progressBar, badgeImage, divider, videoLayout, coverImage, playIcon, avatar, title);
    }
    // id keeps the failing lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
