/*
 * Binds the link_info layout, a LinearLayout root with eight required children. These include
 * custom widgets of types CropImageView, LinkInfoLayout and MessageReferLayout, as well as a
 * FrameLayout, a LinearLayout and three TextViews. Both inflate overloads finish in bind, which
 * finds each child by ID in a fixed order. bind builds the instance only when all are present.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.feed.ui.widget.LinkInfoLayout;
import com.weltatix.jike.library.widget.view.CropImageView;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinkInfoBinding implements ViewBinding {
  @NonNull
  public final CropImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinkInfoLayout linkInfo;

  /**
   * This field is private, like the roots of the other bindings, and is reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MessageReferLayout referLayout;

  /**
   * Argument order follows bind's lookup order, not the field declaration order. The three
   * TextView parameters can be swapped without a compile error, so their order at the call in bind
   * must be kept.
   */
  private LinkInfoBinding(@NonNull LinearLayout rootView, @NonNull CropImageView image,
      @NonNull FrameLayout imageContainer, @NonNull LinkInfoLayout linkInfo,
      @NonNull MessageReferLayout referLayout, @NonNull LinearLayout footer,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.linkInfo = linkInfo;
    this.referLayout = referLayout;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. The addView below performs the attachment and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.link_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below. id keeps the ID that was
    // not found.
    missingId: {
      id = R.id.iv_refer_comment_pic;
      // iv_refer_comment_pic fills image and lay_container_refer_cell fills imageContainer. Fields
      // map by position.
      CropImageView image = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lay_container_refer_cell;
      FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.lay_link_info;
      // The three custom-type casts (CropImageView, LinkInfoLayout, MessageReferLayout) are
      // checked at runtime. A view with the right ID but another class throws ClassCastException
      // rather than the missing-view error.
      LinkInfoLayout linkInfo = (LinkInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkInfo == null) {
        break missingId;
      }

      id = R.id.lay_message_refer;
      MessageReferLayout referLayout = (MessageReferLayout) ViewBindings.findChildViewById(rootView, id);
      if (referLayout == null) {
        break missingId;
      }

      id = R.id.lay_refer_reply_comment;
      // lay_refer_reply_comment fills footer, which is itself a LinearLayout inside the
      // LinearLayout root.
      LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.tv_refer_comment_content;
      // tv_refer_comment_content fills titleText, tv_refer_reply_comment_content fills
      // subtitleText and tv_refer_time fills timeText.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_refer_reply_comment_content;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_refer_time;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LinkInfoBinding((LinearLayout) rootView, image, imageContainer, linkInfo,
          referLayout, footer, titleText, subtitleText, timeText);
    }
    // The failing ID's resource name is used as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
