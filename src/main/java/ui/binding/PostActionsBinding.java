/*
 * Binds the post_actions layout, whose GradualRelativeLayout root holds a divider, a LinearLayout,
 * a PostActionsLayout, a TextView and two included sub-layouts. inflate creates the tree and
 * passes it to bind, after adding it to a parent when asked. bind resolves six ids in a fixed
 * order. The views under layContent and layListItemUgcAuthor are turned into nested
 * CollapseTextBinding and ScreenshotPostBinding objects rather than stored as plain views. The
 * first missing id stops the search and is named in the thrown exception.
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

/**
 * A view binding for a layout.
 */
public final class PostActionsBinding implements ViewBinding {
  private final GradualRelativeLayout rootLayout;

  /**
   * Kept as a plain View, so any view type with id dividerLine is accepted without a cast.
   */
  public final View dividerView;

  public final LinearLayout linearLayout;

  public final PostActionsLayout actionsLayout;

  /**
   * Nested binding for the view with id layContent; that view's children are reached through this
   * object.
   */
  public final CollapseTextBinding actionsBinding;

  /**
   * Nested binding for the view with id layListItemUgcAuthor.
   */
  public final ScreenshotPostBinding commentBinding;

  public final TextView textView;

  private PostActionsBinding(GradualRelativeLayout rootLayout, View dividerView,
      LinearLayout linearLayout, PostActionsLayout actionsLayout,
      CollapseTextBinding actionsBinding, ScreenshotPostBinding commentBinding,
      TextView textView) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.linearLayout = linearLayout;
    this.actionsLayout = actionsLayout;
    this.actionsBinding = actionsBinding;
    this.commentBinding = commentBinding;
    this.textView = textView;
  }

  @Override
  public GradualRelativeLayout getRoot() {
    return rootLayout;
  }

  public static PostActionsBinding bind(View rootView) {
    int id;
    // For example, if layContent is missing, the first three lookups succeed and the break leaves
    // id equal to R.id.layContent. The nested bindings are never built, and the message names
    // layContent.
    missingId: {
      id = R.id.dividerLine;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.layActions;
      PostActionsLayout actionsLayout = (PostActionsLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.layContent;
      View actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }
      // Runs only once the container is known to exist. An exception from inside
      // CollapseTextBinding.bind propagates from here instead of producing this method's
      // missing-id message.
      CollapseTextBinding actionsBinding = CollapseTextBinding.bind(actionsContainer);

      id = R.id.layListItemUgcAuthor;
      View commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }
      // Same pattern as above: the container is checked for null first, then handed to
      // ScreenshotPostBinding.bind, whose exceptions pass straight through.
      ScreenshotPostBinding commentBinding = ScreenshotPostBinding.bind(commentContainer);

      id = R.id.tvFloating;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All six child references are non-null here. The root cast throws ClassCastException unless
      // the root is a GradualRelativeLayout.
      return new PostActionsBinding((GradualRelativeLayout) rootView, dividerView, linearLayout,
          actionsLayout, actionsBinding, commentBinding, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PostActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostActionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The view is attached only by addView below, so a null root with attachToRoot true fails
    // there.
    View view = inflater.inflate(R.layout.post_actions, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
