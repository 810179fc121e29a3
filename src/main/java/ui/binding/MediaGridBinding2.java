package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a RelativeLayout root with three images, two frames, a divider and two texts. The private
 * constructor ensures all eight were found and are non-null.
 */
public final class MediaGridBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMusicCover;

  @NonNull
  public final ImageView ivMusicCoverMask;

  @NonNull
  public final ImageView ivMusicMicroCover;

  @NonNull
  public final FrameLayout layMusicCover;

  @NonNull
  public final FrameLayout layMusicDisk;

  @NonNull
  public final View musicLine;

  @NonNull
  public final TextView tvMusicAuthor;

  @NonNull
  public final TextView tvMusicTitle;

  private MediaGridBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView ivMusicCover,
      @NonNull ImageView ivMusicCoverMask, @NonNull ImageView ivMusicMicroCover,
      @NonNull FrameLayout layMusicCover, @NonNull FrameLayout layMusicDisk, @NonNull View musicLine,
      @NonNull TextView tvMusicAuthor, @NonNull TextView tvMusicTitle) {
    this.rootView = rootView;
    this.ivMusicCover = ivMusicCover;
    this.ivMusicCoverMask = ivMusicCoverMask;
    this.ivMusicMicroCover = ivMusicMicroCover;
    this.layMusicCover = layMusicCover;
    this.layMusicDisk = layMusicDisk;
    this.musicLine = musicLine;
    this.tvMusicAuthor = tvMusicAuthor;
    this.tvMusicTitle = tvMusicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back, with layout params built from the
    // parent.
    View root = inflater.inflate(2131558715, parent, false);
    // Attaching requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGridBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Eight lookups run in field order. When several children are missing, the exception names
      // only the first in this order.
      id = 2131362357;
      ImageView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = 2131362358;
      ImageView ivMusicCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCoverMask == null) {
        break missingId;
      }

      id = 2131362359;
      ImageView ivMusicMicroCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicMicroCover == null) {
        break missingId;
      }

      id = 2131362683;
      FrameLayout layMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (layMusicCover == null) {
        break missingId;
      }

      id = 2131362684;
      FrameLayout layMusicDisk = ViewBindings.findChildViewById(rootView, id);
      if (layMusicDisk == null) {
        break missingId;
      }

      id = 2131362830;
      // Typed as a plain View, so any view type under this id is accepted.
      View musicLine = ViewBindings.findChildViewById(rootView, id);
      if (musicLine == null) {
        break missingId;
      }

      id = 2131363476;
      TextView tvMusicAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicAuthor == null) {
        break missingId;
      }

      id = 2131363478;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      // Several arguments share a type: three images, two frames and two texts. Swapping them here
      // compiles but binds the wrong views, so the order must match the constructor.
      return new MediaGridBinding2((RelativeLayout) rootView, ivMusicCover, ivMusicCoverMask, ivMusicMicroCover,
          layMusicCover, layMusicDisk, musicLine, tvMusicAuthor, tvMusicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
