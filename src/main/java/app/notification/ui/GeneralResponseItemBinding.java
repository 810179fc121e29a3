/*
 * Binds a notification row showing a response view above a reference view. inflate() builds the
 * row layout, optionally adds it to parent, and passes the root to bind(). bind() checks four
 * child ids in order and throws a NullPointerException naming the first one that is absent.
 */
package app.notification.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.notification.R;
import com.weltatix.jike.business.notification.widget.GeneralReferenceView;
import com.weltatix.jike.business.notification.widget.GeneralResponseView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class GeneralResponseItemBinding implements ViewBinding {
  private final GradualLinearLayout rootView;

  public final View dividerLine;

  public final LinearLayout maskLayout;

  public final GeneralReferenceView referenceView;

  public final GeneralResponseView responseView;

  private GeneralResponseItemBinding(GradualLinearLayout rootView,
      View dividerLine, LinearLayout maskLayout,
      GeneralReferenceView referenceView, GeneralResponseView responseView) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.maskLayout = maskLayout;
    this.referenceView = referenceView;
    this.responseView = responseView;
  }

  @Override
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  public static GeneralResponseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GeneralResponseItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-based layout params. Adding
    // the root to parent is done explicitly below, only when asked.
    View root = inflater.inflate(R.layout.list_item_notification_general_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GeneralResponseItemBinding bind(View rootView) {
    int id;
    // On a failed lookup the labeled break skips the return, and id still holds the failing id.
    // The order is dividerLine, gradualMask, layRefer, layResponse, so with several views missing
    // only the earliest is reported.
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      // The view with id gradualMask must be a LinearLayout in this layout; a view of another type
      // makes this assignment throw ClassCastException.
      LinearLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.layRefer;
      GeneralReferenceView referenceView = ViewBindings.findChildViewById(rootView, id);
      if (referenceView == null) {
        break missingId;
      }

      id = R.id.layResponse;
      GeneralResponseView responseView = ViewBindings.findChildViewById(rootView, id);
      if (responseView == null) {
        break missingId;
      }

      // Arguments are matched by position, so their order must follow the constructor: divider,
      // mask, reference, response.
      return new GeneralResponseItemBinding((GradualLinearLayout) rootView, dividerLine, maskLayout,
          referenceView, responseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
