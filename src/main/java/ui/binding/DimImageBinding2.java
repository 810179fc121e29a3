/*
 * Binds the dim_image2 layout, whose root is a RelativeLayout, to typed fields. bind looks up nine
 * children by id in a fixed order and reports the first one missing. The tenth field,
 * contentLayout, is not looked up but is the root itself, so contentLayout and getRoot() return
 * the same object. inflate creates the layout and delegates to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.DimImageView;

public final class DimImageBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final DimImageView dimImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive in lookup order, not field order; the first and eighth parameters receive the
   * same root view.
   */
  private DimImageBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull DimImageView dimImage, @NonNull ImageView avatar, @NonNull ImageView badge,
      @NonNull ImageView icon, @NonNull LinearLayout footer,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.dimImage = dimImage;
    this.avatar = avatar;
    this.badge = badge;
    this.icon = icon;
    this.footer = footer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimImageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent supplies layout params only; addView below
    // attaches the view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dim_image2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimImageBinding2 bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still names the view that was not found. If
      // circle_progress is missing, the block exits here at once and none of the later ids are
      // checked.
      id = R.id.circle_progress;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivPic;
      // Typed lookup: a view found with this id but of another class fails with ClassCastException
      // at this assignment, not through the missing-id path.
      DimImageView dimImage = ViewBindings.findChildViewById(rootView, id);
      if (dimImage == null) {
        break missingId;
      }

      id = R.id.iv_pic_background;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_pic_play;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_publisher_avatar;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lay_bottom_container;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only inside the
      // root's children. A root that is not a RelativeLayout throws ClassCastException here, after
      // the first six lookups have succeeded.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_msg_content;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_msg_topic;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_music_info;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new DimImageBinding2(contentLayout, backgroundImage, dimImage, avatar, badge,
          icon, footer, contentLayout, titleText, subtitleText, countText);
    }
    // Builds the message from the id left by the break; a missing tv_music_info, for example,
    // gives the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
