/*
 * Binds the feed_card layout, rooted in a CardView, to seventeen typed child views. They are an
 * ImageView and a DimImageView, a GradualLinearLayout, a ConstraintLayout with title, subtitle,
 * time and count texts, a divider, and a second set of close, picture, container, text, action and
 * helper views. inflate creates the tree and passes it to bind. bind resolves every child by id in
 * field order and constructs the binding only when all are present, so callers never see a partly
 * filled instance.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.library.widget.view.DimImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the view with id media_image_1, not from an id named after the field.
   */
  @NonNull
  public final ImageView image;

  /**
   * Filled from dim_image, the same id AvatarBinding2 uses for its badge; each lookup searches
   * only below its own root.
   */
  @NonNull
  public final DimImageView dimImage;

  @NonNull
  public final GradualLinearLayout gradualLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  public final ImageView ivClose;

  public final ImageView ivPic;

  public final FrameLayout layContainer;

  public final TextView tvContent;

  public final TextView tvLeftAction;

  public final TextView tvRightAction;

  public final TextView tvTitle;

  public final View viewLocationHelper;

  /**
   * Private, so bind is the only way to build an instance, and the all-present guarantee rests on
   * its checks.
   */
  private FeedCardBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull DimImageView dimImage, @NonNull GradualLinearLayout gradualLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView countText,
      @NonNull View divider, ImageView ivClose, ImageView ivPic, FrameLayout layContainer, TextView tvContent, TextView tvLeftAction, TextView tvRightAction, TextView tvTitle, View viewLocationHelper) {
    this.rootView = rootView;
    this.image = image;
    this.dimImage = dimImage;
    this.gradualLayout = gradualLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.layContainer = layContainer;
    this.tvContent = tvContent;
    this.tvLeftAction = tvLeftAction;
    this.tvRightAction = tvRightAction;
    this.tvTitle = tvTitle;
    this.viewLocationHelper = viewLocationHelper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // the card is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the view is added below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.feed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    missingId: {
      // Lookups run in field order, and the first null decides which id the error names. For
      // example, a layout lacking both ivPic and tvTitle reports ivPic, because it is checked
      // first.
      id = R.id.media_image_1;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.dim_image;
      DimImageView dimImage = ViewBindings.findChildViewById(rootView, id);
      if (dimImage == null) {
        break missingId;
      }

      id = R.id.gradual_layout;
      GradualLinearLayout gradualLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradualLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // These eight ids are checked exactly like the ones above. Removing any of them from
      // feed_card makes every bind call throw.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
          break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
          break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
          break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
          break missingId;
      }

      id = R.id.tvLeftAction;
      TextView tvLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAction == null) {
          break missingId;
      }

      id = R.id.tvRightAction;
      TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAction == null) {
          break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
          break missingId;
      }

      id = R.id.viewLocationHelper;
      View viewLocationHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationHelper == null) {
          break missingId;
      }

      // The cast throws ClassCastException when the root is not a CardView. It runs only after all
      // seventeen children were found below that root.
      return new FeedCardBinding((CardView) rootView, image, dimImage, gradualLayout, contentLayout,
          titleText, subtitleText, timeText, countText, divider, ivClose, ivPic, layContainer, tvContent, tvLeftAction, tvRightAction, tvTitle, viewLocationHelper);
    }
    // Reached only through a break, so id holds the id that was being looked up when the search
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
