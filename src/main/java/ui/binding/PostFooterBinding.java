/*
 * Binds the post_footer layout, whose root is a GradualRelativeLayout, into typed fields. bind
 * finds six children by ID in order. Three of them are included layouts, which it passes to
 * CreatePostBinding.bind, ScreenshotPostBinding.bind and GradualLayoutBinding.bind, storing the
 * nested bindings. A missing child stops bind with a NullPointerException naming its ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.feed.ui.widget.PostActionsLayout;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostFooterBinding implements ViewBinding {
  private final GradualRelativeLayout rootView;

  /**
   * Filled from the child with ID gradualMask.
   */
  public final LinearLayout actionBar;

  public final PostActionsLayout actionsLayout;

  /**
   * Nested binding built from the child with ID layContent.
   */
  public final CreatePostBinding likeBinding;

  /**
   * Nested binding built from the child with ID layListItemUgcAuthor.
   */
  public final ScreenshotPostBinding commentBinding;

  /**
   * Nested binding built from the child with ID layMessageComment.
   */
  public final GradualLayoutBinding shareBinding;

  /**
   * Filled from the child with ID tvFloating.
   */
  public final TextView countText;

  private PostFooterBinding(GradualRelativeLayout rootView, LinearLayout actionBar,
      PostActionsLayout actionsLayout, CreatePostBinding likeBinding,
      ScreenshotPostBinding commentBinding, GradualLayoutBinding shareBinding, TextView countText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionsLayout = actionsLayout;
    this.likeBinding = likeBinding;
    this.commentBinding = commentBinding;
    this.shareBinding = shareBinding;
    this.countText = countText;
  }

  @Override
  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  public static PostFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so root is the inflated GradualRelativeLayout, not parent. Attaching
    // by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.post_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostFooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.gradualMask;
      LinearLayout actionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.layActions;
      PostActionsLayout actionsLayout = (PostActionsLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.layContent;
      // Kept as a plain View; only the nested binding built from it is stored.
      View likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }
      CreatePostBinding likeBinding = CreatePostBinding.bind(likeView);

      id = R.id.layListItemUgcAuthor;
      View commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }
      ScreenshotPostBinding commentBinding = ScreenshotPostBinding.bind(commentView);

      id = R.id.layMessageComment;
      View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }
      GradualLayoutBinding shareBinding = GradualLayoutBinding.bind(shareView);

      id = R.id.tvFloating;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type throws ClassCastException after all
      // lookups pass.
      return new PostFooterBinding((GradualRelativeLayout) rootView, actionBar, actionsLayout,
          likeBinding, commentBinding, shareBinding, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
