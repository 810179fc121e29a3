/*
 * Binds the hot discussion item layout. bind finds a TextView and two ImageViews below the
 * LinearLayout root in a fixed order and wraps them in an instance. The first id that finds no
 * view is turned into the message of a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.hot_discussion_item. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class HotDiscussionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView ivEndIcon;

  /**
   * Two ImageView parameters are adjacent, so swapping iconRight and ivEndIcon in bind's call
   * would compile and bind the wrong views.
   */
  private HotDiscussionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView iconRight, @NonNull ImageView ivEndIcon) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.iconRight = iconRight;
    this.ivEndIcon = ivEndIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotDiscussionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so it can be returned as the layout root; it is attached to
   * parent only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static HotDiscussionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_discussion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotDiscussionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break from this block leaves it at the id that found
    // nothing, for example R.id.iconRight when only tvTitle exists.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.ivEndIcon;
      ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new HotDiscussionItemBinding((LinearLayout) rootView, tvTitle, iconRight, ivEndIcon);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
