/*
 * Binds the feed_item2 layout, whose root is a RelativeLayout, to nineteen typed fields: a
 * barrier, text and image views, a like view, two action LinearLayouts with their Layer helpers, a
 * picture grid and a SliceTextView. inflate creates the tree and passes its root to bind. bind
 * resolves each child id in a fixed sequence and constructs the binding once all nineteen are
 * found. The first null lookup ends the sequence with a NullPointerException naming that id. The
 * fields are public and final, so callers read views directly but cannot replace them.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.like.LottieLikeView;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.grid.GridPicItemView;

import io.belvinor.android.widget.slicetext.SliceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedItemBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CollapseTextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LottieLikeView likeAnimation;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * leftActions and leftLayer come from layGift and layGiftClickArea; rightActions and rightLayer
   * come from layLike and layLikeClickArea.
   */
  @NonNull
  public final LinearLayout leftActions;

  @NonNull
  public final Layer leftLayer;

  @NonNull
  public final LinearLayout rightActions;

  @NonNull
  public final Layer rightLayer;

  @NonNull
  public final GridPicItemView picGrid;

  @NonNull
  public final SliceTextView sliceText;

  @NonNull
  public final TextView nameText;

  /**
   * popText is bound to tvCommentGiftCount, and popTextAlt to tvCommentLikeCount.
   */
  @NonNull
  public final PopTextView popText;

  @NonNull
  public final PopTextView popTextAlt;

  @NonNull
  public final TextView timeText;

  /**
   * commentCount is bound to tvFloating, and likeCount to tvHeaderPinned; use bind, not the field
   * names, to find which view each field holds.
   */
  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView likeCount;

  private FeedItemBinding2(@NonNull RelativeLayout rootView, @NonNull Barrier barrier,
      @NonNull CollapseTextView contentText, @NonNull View divider,
      @NonNull AvatarImageView avatarImage, @NonNull ImageView image,
      @NonNull LottieLikeView likeAnimation, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout leftActions, @NonNull Layer leftLayer,
      @NonNull LinearLayout rightActions, @NonNull Layer rightLayer,
      @NonNull GridPicItemView picGrid, @NonNull SliceTextView sliceText,
      @NonNull TextView nameText, @NonNull PopTextView popText, @NonNull PopTextView popTextAlt,
      @NonNull TextView timeText, @NonNull TextView commentCount, @NonNull TextView likeCount) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentText = contentText;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.image = image;
    this.likeAnimation = likeAnimation;
    this.contentLayout = contentLayout;
    this.leftActions = leftActions;
    this.leftLayer = leftLayer;
    this.rightActions = rightActions;
    this.rightLayer = rightLayer;
    this.picGrid = picGrid;
    this.sliceText = sliceText;
    this.nameText = nameText;
    this.popText = popText;
    this.popTextAlt = popTextAlt;
    this.timeText = timeText;
    this.commentCount = commentCount;
    this.likeCount = likeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_item2, parent, false);
    // Attaching happens after inflation, so true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding2 bind(@NonNull View rootView) {
    int id;
    // The labelled block lets one throw site serve all nineteen lookups. Each step stores its id
    // first, and a null result breaks out with id still set. Lookups stop at the first miss: if
    // both layLike and tvCommentTime are absent, only layLike is reported because it is looked up
    // earlier.
    missingId: {
      id = R.id.barrierGiftLike;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ctvCommentContent;
      CollapseTextView contentText = (CollapseTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.floatingHelper;
      // This lookup has no cast, so any view type carrying floatingHelper satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivActionAvatar;
      AvatarImageView avatarImage = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivLikeIcon;
      LottieLikeView likeAnimation = (LottieLikeView) ViewBindings.findChildViewById(rootView, id);
      if (likeAnimation == null) {
        break missingId;
      }

      id = R.id.layCommentContainer;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layGift;
      LinearLayout leftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftActions == null) {
        break missingId;
      }

      id = R.id.layGiftClickArea;
      Layer leftLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (leftLayer == null) {
        break missingId;
      }

      id = R.id.layLike;
      LinearLayout rightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      id = R.id.layLikeClickArea;
      Layer rightLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (rightLayer == null) {
        break missingId;
      }

      id = R.id.layPicGrid;
      GridPicItemView picGrid = (GridPicItemView) ViewBindings.findChildViewById(rootView, id);
      if (picGrid == null) {
        break missingId;
      }

      id = R.id.stvUsername;
      SliceTextView sliceText = (SliceTextView) ViewBindings.findChildViewById(rootView, id);
      if (sliceText == null) {
        break missingId;
      }

      id = R.id.tvAuthorLiked;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvCommentGiftCount;
      PopTextView popText = (PopTextView) ViewBindings.findChildViewById(rootView, id);
      if (popText == null) {
        break missingId;
      }

      id = R.id.tvCommentLikeCount;
      PopTextView popTextAlt = (PopTextView) ViewBindings.findChildViewById(rootView, id);
      if (popTextAlt == null) {
        break missingId;
      }

      id = R.id.tvCommentTime;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvFloating;
      TextView commentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.tvHeaderPinned;
      TextView likeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root is the last step. A root of another type throws
      // ClassCastException even though every child was found.
      return new FeedItemBinding2((RelativeLayout) rootView, barrier, contentText, divider,
          avatarImage, image, likeAnimation, contentLayout, leftActions, leftLayer, rightActions,
          rightLayer, picGrid, sliceText, nameText, popText, popTextAlt, timeText, commentCount,
          likeCount);
    }
    // Reachable only by break, where id is the id whose lookup returned null. Its resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
