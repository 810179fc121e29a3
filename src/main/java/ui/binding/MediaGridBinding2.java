/*
 * Gives typed access to the media_grid2 layout, whose root must be a RelativeLayout. bind resolves
 * eight children by ID: three ImageViews, two FrameLayouts, one plain View and two TextViews. It
 * stores each under the field named by its local variable. Both inflate overloads end in bind, and
 * bind can also be called on an already inflated root. The first child that cannot be found ends
 * bind with an exception naming its ID. A returned binding therefore always has every field set.
 */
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
import com.weltatix.jike.R;

public final class MediaGridBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from iv_music_cover. The ID and field name differ, so mapping a field to its view means
   * reading bind, not guessing from the name.
   */
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * Filled from music_line and held as a plain View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private MediaGridBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView centerImage, @NonNull ImageView rightImage,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull View divider,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.centerImage = centerImage;
    this.rightImage = rightImage;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. The root is
    // attached by the addView call below when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.media_grid2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGridBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each of the eight lookups, so a break leaves it naming the first missing
    // one. For example, if the three image IDs and lay_music_cover are found but lay_music_disk is
    // not, the message names lay_music_disk.
    missingId: {
      id = R.id.iv_music_cover;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.iv_music_cover_mask;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.iv_music_micro_cover;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.lay_music_cover;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.lay_music_disk;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.music_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_music_author;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The three ImageViews, two FrameLayouts
      // and two TextViews each share a type, so a reordering would compile but swap views.
      return new MediaGridBinding2((RelativeLayout) rootView, leftImage, centerImage, rightImage,
          leftFrame, rightFrame, divider, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
