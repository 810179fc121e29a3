/*
 * Binds the views of a notification row that pairs a behavior view with a reference view.
 * inflate() creates the row and hands its root to bind(). bind() looks up four required children
 * by id and throws a NullPointerException naming the first one it cannot find.
 */
package app.notification.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.notification.R;
import com.weltatix.jike.business.notification.widget.GeneralBehaviorView;
import com.weltatix.jike.business.notification.widget.GeneralReferenceView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class GeneralBehaviorItemBinding implements ViewBinding {
  private final GradualLinearLayout rootView;

  public final GeneralBehaviorView behaviorView;

  public final View dividerLine;

  public final LinearLayout maskLayout;

  public final GeneralReferenceView referenceView;

  private GeneralBehaviorItemBinding(GradualLinearLayout rootView,
      GeneralBehaviorView behaviorView, View dividerLine,
      LinearLayout maskLayout, GeneralReferenceView referenceView) {
    this.rootView = rootView;
    this.behaviorView = behaviorView;
    this.dividerLine = dividerLine;
    this.maskLayout = maskLayout;
    this.referenceView = referenceView;
  }

  @Override
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  public static GeneralBehaviorItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GeneralBehaviorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater build layout params from parent
    // without adding the row. With the one-argument inflate, parent is null.
    View root = inflater.inflate(R.layout.list_item_notification_general_behavior, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static GeneralBehaviorItemBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a labeled break leaves id naming the absent
    // view for the message below. The lookup order is dividerLine, gradualMask, layBehavior,
    // layRefer.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      LinearLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.layBehavior;
      GeneralBehaviorView behaviorView = ViewBindings.findChildViewById(rootView, id);
      if (behaviorView == null) {
        break missingId;
      }

      id = R.id.layRefer;
      GeneralReferenceView referenceView = ViewBindings.findChildViewById(rootView, id);
      if (referenceView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a GradualLinearLayout; any other root type throws
      // ClassCastException here.
      return new GeneralBehaviorItemBinding((GradualLinearLayout) rootView, behaviorView,
          dividerLine, maskLayout, referenceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
