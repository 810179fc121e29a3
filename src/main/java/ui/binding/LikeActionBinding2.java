/*
 * Inflates the like_action2 layout and binds its ConstraintLayout root to eleven child views: four
 * LinearLayouts, three ImageViews, a LottieLikeView, a PopTextView and two TextViews. Both inflate
 * overloads end in bind, which resolves every child by id in a fixed order. It returns a binding
 * only after all eleven are found. The first absent id stops the search and becomes the
 * NullPointerException message. A view whose class differs from the cast type throws
 * ClassCastException instead.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.like.LottieLikeView;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LikeActionBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with id ivCollect.
   */
  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView commentIcon;

  /**
   * Bound to the view with id ivShare.
   */
  @NonNull
  public final ImageView moreIcon;

  /**
   * Bound to the view with id layCollect.
   */
  @NonNull
  public final LinearLayout leftActions;

  /**
   * Bound to the view with id layComment.
   */
  @NonNull
  public final LinearLayout bottomActions;

  /**
   * Bound to the view with id ivLike, typed as LottieLikeView rather than ImageView.
   */
  @NonNull
  public final LottieLikeView likeAnimView;

  /**
   * Bound to the view with id tvCommentCount.
   */
  @NonNull
  public final TextView countText;

  /**
   * Bound to the view with id tvShareCount.
   */
  @NonNull
  public final TextView labelText;

  /**
   * Bound to the view with id layLike.
   */
  @NonNull
  public final LinearLayout middleActions;

  /**
   * Bound to the view with id tvLikeCount, typed as PopTextView rather than a plain TextView.
   */
  @NonNull
  public final PopTextView popText;

  /**
   * Bound to the view with id layShare.
   */
  @NonNull
  public final LinearLayout rightActions;

  private LikeActionBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIcon,
      @NonNull ImageView commentIcon, @NonNull ImageView moreIcon,
      @NonNull LinearLayout leftActions, @NonNull LinearLayout bottomActions,
      @NonNull LottieLikeView likeAnimView, @NonNull TextView countText,
      @NonNull TextView labelText, @NonNull LinearLayout middleActions,
      @NonNull PopTextView popText, @NonNull LinearLayout rightActions) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.commentIcon = commentIcon;
    this.moreIcon = moreIcon;
    this.leftActions = leftActions;
    this.bottomActions = bottomActions;
    this.likeAnimView = likeAnimView;
    this.countText = countText;
    this.labelText = labelText;
    this.middleActions = middleActions;
    this.popText = popText;
    this.rightActions = rightActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeActionBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is returned unattached, and the caller owns adding it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeActionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that the addView below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.like_action2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeActionBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // The ids are checked as ivCollect, ivComment, ivLike, ivShare, then the four lay ids, then
      // the three tv ids; the first null in that sequence is what gets reported.
      id = R.id.ivCollect;
      ImageView avatarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView commentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.ivLike;
      // The cast requires the ivLike view to be a LottieLikeView; a plain ImageView with that id
      // would throw ClassCastException here.
      LottieLikeView likeAnimView = (LottieLikeView) ViewBindings.findChildViewById(rootView, id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.layCollect;
      LinearLayout leftActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftActions == null) {
        break missingId;
      }

      id = R.id.layComment;
      LinearLayout bottomActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.layLike;
      LinearLayout middleActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleActions == null) {
        break missingId;
      }

      id = R.id.layShare;
      LinearLayout rightActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      // Likewise, tvLikeCount must be a PopTextView, not just any TextView.
      PopTextView popText = (PopTextView) ViewBindings.findChildViewById(rootView, id);
      if (popText == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces last.
      return new LikeActionBinding2((ConstraintLayout) rootView, avatarIcon, commentIcon, moreIcon,
          leftActions, bottomActions, likeAnimView, countText, labelText, middleActions, popText,
          rightActions);
    }
    // Reached only via break; id still holds the failing lookup, and its package:type/entry name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
