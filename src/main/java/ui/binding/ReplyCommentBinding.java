/*
 * Binds the reply_comment layout, rooted in a GradualLinearLayout, to a divider, content layout,
 * reply layout and a nested FeedItemBinding2 for the included view. inflate builds the tree and
 * calls bind, which resolves ids in field order. It stops at the first absent id with a
 * NullPointerException naming it. outerLayout is not looked up, because it is the root itself.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.bu.comment.ui.widget.ReplyCommentLayout;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReplyCommentBinding implements ViewBinding {
  @NonNull
  private final GradualLinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Nested binding over the view with id included_binding.
   */
  @NonNull
  public final FeedItemBinding2 includedBinding;

  @NonNull
  public final ReplyCommentLayout replyLayout;

  /**
   * Same object as the one getRoot returns.
   */
  @NonNull
  public final GradualLinearLayout outerLayout;

  private ReplyCommentBinding(@NonNull GradualLinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout contentLayout, @NonNull FeedItemBinding2 includedBinding,
      @NonNull ReplyCommentLayout replyLayout, @NonNull GradualLinearLayout outerLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.includedBinding = includedBinding;
    this.replyLayout = replyLayout;
    this.outerLayout = outerLayout;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent contributes LayoutParams only; addView below runs just when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyCommentBinding bind(@NonNull View rootView) {
    int id;
    // The id of each lookup is stored first, so a failed check can report it after leaving the
    // block.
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

      id = R.id.included_binding;
      View includedBinding = ViewBindings.findChildViewById(rootView, R.id.included_binding);
      if (includedBinding == null) {
        break missingId;
      }
      // Built before reply_layout is looked up. Anything FeedItemBinding2.bind throws propagates
      // as is.
      FeedItemBinding2 binding_includedBinding = FeedItemBinding2.bind(includedBinding);

      id = R.id.reply_layout;
      ReplyCommentLayout replyLayout = (ReplyCommentLayout) ViewBindings.findChildViewById(rootView, R.id.reply_layout);
      if (replyLayout == null) {
        break missingId;
      }

      // Taken from a cast of the root instead of an id lookup, so id is left untouched here.
      GradualLinearLayout outerLayout = (GradualLinearLayout) rootView;

      return new ReplyCommentBinding((GradualLinearLayout) rootView, divider, contentLayout,
          binding_includedBinding, replyLayout, outerLayout);
    }
    // For example, if reply_layout is absent, every earlier step has succeeded and
    // R.id.reply_layout's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
