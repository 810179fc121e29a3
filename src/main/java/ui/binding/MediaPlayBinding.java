/*
 * Binds the media_play layout into typed fields for its cover image, a MediaPlayLayout and two
 * text views. bind checks the four children in order and throws NullPointerException naming the
 * first missing ID. The root ConstraintLayout is exposed twice, through getRoot and through
 * contentLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.MediaPlayLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaPlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child; both are set from the view passed to bind.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView coverImage;

  public final MediaPlayLayout mediaPlayer;

  /**
   * Filled from the child with ID tvMediaArtist; durationText comes from tvMediaTitle.
   */
  public final TextView titleText;

  public final TextView durationText;

  private MediaPlayBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      ImageView coverImage, MediaPlayLayout mediaPlayer, TextView titleText,
      TextView durationText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.mediaPlayer = mediaPlayer;
    this.titleText = titleText;
    this.durationText = durationText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MediaPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MediaPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, which bind needs. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.media_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaPlayBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException right away, ahead of any missing-view check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_Logo;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lay_music_play;
      MediaPlayLayout mediaPlayer = (MediaPlayLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.tvMediaArtist;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new MediaPlayBinding((ConstraintLayout) rootView, contentLayout, coverImage,
          mediaPlayer, titleText, durationText);
    }
    // Reached only through a break, when id holds the ID of the lookup that returned null. Its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
