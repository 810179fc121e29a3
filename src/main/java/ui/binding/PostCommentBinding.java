/*
 * Binds the post_comment layout, rooted in a GradualRelativeLayout, to its divider, content
 * layout, actions bar, top comment, text and two nested bindings. inflate builds the tree and
 * calls bind, which resolves ids in field order. For author_binding and footer_binding, bind finds
 * the included view and wraps it with CreatePostBinding.bind or ScreenshotPostBinding.bind.
 * Checked in that order, the first absent id aborts binding with a NullPointerException carrying
 * its resource name.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.bu.comment.ui.widget.TopCommentLayout;
import com.weltatix.jike.bu.feed.ui.widget.PostActionsLayout;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostCommentBinding implements ViewBinding {
  @NonNull
  private final GradualRelativeLayout rootView;

  /**
   * Kept as a plain View because no subtype is required.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PostActionsLayout actionsLayout;

  /**
   * Nested binding over the view with id author_binding.
   */
  @NonNull
  public final CreatePostBinding authorBinding;

  /**
   * Nested binding over the view with id footer_binding.
   */
  @NonNull
  public final ScreenshotPostBinding footerBinding;

  @NonNull
  public final TopCommentLayout topComment;

  /**
   * Resolved from id post_text.
   */
  @NonNull
  public final TextView text;

  private PostCommentBinding(@NonNull GradualRelativeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout contentLayout, @NonNull PostActionsLayout actionsLayout,
      @NonNull CreatePostBinding authorBinding, @NonNull ScreenshotPostBinding footerBinding,
      @NonNull TopCommentLayout topComment, @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.actionsLayout = actionsLayout;
    this.authorBinding = authorBinding;
    this.footerBinding = footerBinding;
    this.topComment = topComment;
    this.text = text;
  }

  @Override
  @NonNull
  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams at this step; attaching follows below when requested.
    View root = inflater.inflate(R.layout.post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is updated, so whichever check breaks out determines the id named in
    // the error.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      PostActionsLayout actionsLayout = (PostActionsLayout) ViewBindings.findChildViewById(rootView, R.id.actions_layout);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.author_binding;
      View authorBinding = ViewBindings.findChildViewById(rootView, R.id.author_binding);
      if (authorBinding == null) {
        break missingId;
      }
      // The nested binding runs before the remaining lookups. As a result, an exception from it
      // surfaces before a missing footer_binding, top_comment or post_text could be reported.
      CreatePostBinding binding_authorBinding = CreatePostBinding.bind(authorBinding);

      id = R.id.footer_binding;
      View footerBinding = ViewBindings.findChildViewById(rootView, R.id.footer_binding);
      if (footerBinding == null) {
        break missingId;
      }
      // Same pattern as above: errors thrown by the nested bind pass through without the
      // missing-id message.
      ScreenshotPostBinding binding_footerBinding = ScreenshotPostBinding.bind(footerBinding);

      id = R.id.top_comment;
      TopCommentLayout topComment = (TopCommentLayout) ViewBindings.findChildViewById(rootView, R.id.top_comment);
      if (topComment == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.post_text);
      if (text == null) {
        break missingId;
      }

      // The root must be a GradualRelativeLayout for this cast to succeed.
      return new PostCommentBinding((GradualRelativeLayout) rootView, divider, contentLayout,
          actionsLayout, binding_authorBinding, binding_footerBinding, topComment, text);
    }
    // For example, a layout that has every view except top_comment reports R.id.top_comment, after
    // both nested bindings have already been built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
