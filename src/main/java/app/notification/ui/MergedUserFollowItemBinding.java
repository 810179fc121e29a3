/*
 * Binds a merged follow notification row. It has the same behavior view, divider and mask as the
 * behavior row, but a plain TextView in place of the reference view. inflate() builds the layout
 * and bind() resolves four required ids in a fixed order. A missing one raises a
 * NullPointerException naming it.
 */
package app.notification.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.notification.R;
import com.weltatix.jike.business.notification.widget.GeneralBehaviorView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class MergedUserFollowItemBinding implements ViewBinding {
  private final GradualLinearLayout rootView;

  public final GeneralBehaviorView behaviorView;

  public final View dividerLine;

  public final LinearLayout maskLayout;

  public final TextView referText;

  private MergedUserFollowItemBinding(GradualLinearLayout rootView,
      GeneralBehaviorView behaviorView, View dividerLine,
      LinearLayout maskLayout, TextView referText) {
    this.rootView = rootView;
    this.behaviorView = behaviorView;
    this.dividerLine = dividerLine;
    this.maskLayout = maskLayout;
    this.referText = referText;
  }

  @Override
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  public static MergedUserFollowItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MergedUserFollowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Whether the row is added to parent depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.list_item_notification_merged_user_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MergedUserFollowItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      // The view with id gradualMask must be a LinearLayout in this layout, or this assignment
      // throws ClassCastException.
      LinearLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.layBehavior;
      GeneralBehaviorView behaviorView = ViewBindings.findChildViewById(rootView, id);
      if (behaviorView == null) {
        break missingId;
      }

      // tvRefer is checked last. If several ids are missing, the exception reports only the first
      // in the order dividerLine, gradualMask, layBehavior, tvRefer.
      id = R.id.tvRefer;
      TextView referText = ViewBindings.findChildViewById(rootView, id);
      if (referText == null) {
        break missingId;
      }

      // The root cast requires a GradualLinearLayout root; other root types throw
      // ClassCastException.
      return new MergedUserFollowItemBinding((GradualLinearLayout) rootView, behaviorView,
          dividerLine, maskLayout, referText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
