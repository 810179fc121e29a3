/*
 * Binds a system notification row: an image, title, description, action and timestamp texts, a
 * divider and a mask, under a GradualRelativeLayout root. inflate() creates the row. bind() checks
 * seven child ids in order and throws a NullPointerException naming the first missing one.
 * contentLayout is not looked up by id; it is the root itself.
 */
package app.notification.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.notification.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

public final class SystemNotificationItemBinding implements ViewBinding {
  private final GradualRelativeLayout rootView;

  public final TextView actionText;

  public final GradualRelativeLayout contentLayout;

  public final View dividerLine;

  public final TextView descriptionText;

  public final ImageView imageView;

  public final LinearLayout maskLayout;

  public final TextView timestampText;

  public final TextView titleText;

  private SystemNotificationItemBinding(GradualRelativeLayout rootView,
      TextView actionText, GradualRelativeLayout contentLayout,
      View dividerLine, TextView descriptionText, ImageView imageView,
      LinearLayout maskLayout, TextView timestampText,
      TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.dividerLine = dividerLine;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.maskLayout = maskLayout;
    this.timestampText = timestampText;
    this.titleText = titleText;
  }

  @Override
  public GradualRelativeLayout getRoot() {
    return rootView;
  }

  public static SystemNotificationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SystemNotificationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives layout params without adding the row. A true
    // attachToParent then adds it before binding.
    View root = inflater.inflate(R.layout.list_item_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SystemNotificationItemBinding bind(View rootView) {
    int id;
    missingId: {
      // This layout's divider uses the id divider, not dividerLine as the other rows in this
      // package do.
      id = R.id.divider;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      LinearLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // contentLayout is the root cast to GradualRelativeLayout rather than a child lookup. It
      // needs no null check, and it refers to the same view that getRoot() returns.
      GradualRelativeLayout contentLayout = (GradualRelativeLayout) rootView;

      id = R.id.tvAction;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView timestampText = ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again for the root field. A non-GradualRelativeLayout root would already
      // have thrown at the earlier cast.
      return new SystemNotificationItemBinding((GradualRelativeLayout) rootView, actionText,
          contentLayout, dividerLine, descriptionText, imageView, maskLayout, timestampText,
          titleText);
    }
    // The id still holds whichever lookup failed last, so the message names that view. For
    // example, if the ivImage lookup fails, no later text views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
