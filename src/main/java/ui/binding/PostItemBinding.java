/*
 * Binds the post item layout, whose root is a GradualRelativeLayout, to typed fields, including a
 * nested CreatePostBinding for one sub-layout. Inflation routes through bind, which checks twelve
 * ids in a fixed order. It throws a NullPointerException naming the first id not found. For the
 * layContent view, bind only checks that it exists, hands it to CreatePostBinding.bind, and stores
 * that result as header rather than the raw view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.comment.ui.widget.TopCommentLayout;
import com.weltatix.jike.bu.feed.ui.widget.PostActionsLayout;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class PostItemBinding implements ViewBinding {
  @NonNull
  private final GradualRelativeLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final PostActionsLayout actions;

  /**
   * A binding object for the sub-layout found under R.id.layContent, not a view. Its own fields
   * reach that sub-layout's children.
   */
  @NonNull
  public final CreatePostBinding header;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TopCommentLayout topComment;

  /**
   * A SliceTextView bound to R.id.tvUsername.
   */
  @NonNull
  public final SliceTextView contentText;

  @NonNull
  public final TextView countText;

  /**
   * Bound to the view with id dividerLine.
   */
  @NonNull
  public final View spacer;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private PostItemBinding(@NonNull GradualRelativeLayout rootView,
      @NonNull AvatarImageView avatar, @NonNull PostActionsLayout actions,
      @NonNull CreatePostBinding header, @NonNull ConstraintLayout bodyLayout,
      @NonNull ImageView image, @NonNull LinearLayout contentLayout, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TopCommentLayout topComment,
      @NonNull SliceTextView contentText, @NonNull TextView countText, @NonNull View spacer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.actions = actions;
    this.header = header;
    this.bodyLayout = bodyLayout;
    this.image = image;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.topComment = topComment;
    this.contentText = contentText;
    this.countText = countText;
    this.spacer = spacer;
  }

  /**
   * Returns the root as a GradualRelativeLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The view is added to parent before bind runs,
   * so if bind throws, the inflated root is already in parent.
   */
  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the descendants of rootView. A missing id ends the walk with an exception, and a root
   * that is not a GradualRelativeLayout fails the cast at the end.
   */
  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // id always holds the id of the current lookup when a break happens, which is how the message
    // below names the right view. For example, if dividerLine and gradualMask exist but
    // ivTopicAvatar does not, the message names ivTopicAvatar.
    missingId: {
      id = R.id.dividerLine;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivTopicAvatar;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layActions;
      PostActionsLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.layContent;
      // Typed as a plain View because it is used only as the root passed to
      // CreatePostBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built from layContent as soon
      // as that view is found.
      CreatePostBinding headerBinding = CreatePostBinding.bind(header);

      id = R.id.layRecommendPostHeader;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.lay_top_comment;
      TopCommentLayout topComment = ViewBindings.findChildViewById(rootView, id);
      if (topComment == null) {
        break missingId;
      }

      id = R.id.tvFloating;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      SliceTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvUsernameSuffix;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast root becomes rootView, and headerBinding, not the raw layContent view, fills the
      // header field.
      return new PostItemBinding((GradualRelativeLayout) rootView, avatar, actions, headerBinding,
          bodyLayout, image, contentLayout, nameText, timeText, topComment, contentText, countText,
          spacer);
    }
    // Looks up the resource name of the missing id so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
