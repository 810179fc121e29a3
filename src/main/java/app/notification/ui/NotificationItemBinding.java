/*
 * Binds one header row: an icon, title, content text, count badge and arrow, laid out in a
 * ConstraintLayout that includes a Barrier. The row is either inflated on its own through
 * inflate() or bound over an existing container by HeaderNotificationBinding, which calls bind()
 * for its letter and system rows. bind() checks seven children in a fixed order and throws naming
 * the first absent one.
 */
package app.notification.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.notification.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.library.widget.view.CircleTextView;

public final class NotificationItemBinding implements ViewBinding {
  private final GradualLinearLayout rootView;

  /**
   * A Barrier is a constraint helper and is not drawn. It is still required here, so removing it
   * from the layout makes bind() throw.
   */
  public final Barrier barrier;

  public final ConstraintLayout maskLayout;

  public final ImageView arrowImage;

  public final ImageView ivIcon;

  public final TextView contentText;

  public final CircleTextView tvCount;

  public final TextView titleText;

  private NotificationItemBinding(GradualLinearLayout rootView, Barrier barrier,
      ConstraintLayout maskLayout, ImageView arrowImage,
      ImageView ivIcon, TextView contentText,
      CircleTextView tvCount, TextView titleText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.maskLayout = maskLayout;
    this.arrowImage = arrowImage;
    this.ivIcon = ivIcon;
    this.contentText = contentText;
    this.tvCount = tvCount;
    this.titleText = titleText;
  }

  @Override
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  public static NotificationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout params but not attached. attachToParent decides below
    // whether it gets added.
    View root = inflater.inflate(R.layout.header_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      // In this row the view with id gradualMask must be a ConstraintLayout, while several other
      // rows here expect a LinearLayout under the same id. A view of the wrong type throws
      // ClassCastException at this assignment.
      ConstraintLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvCount;
      // tvCount must be declared as a CircleTextView (or a subclass) in the layout.
      CircleTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Matching is by position in the order barrier, mask, arrow, icon, content, count, title.
      // Swapping two arguments of the same type, such as the two ImageViews, still compiles but
      // wires the wrong views.
      return new NotificationItemBinding((GradualLinearLayout) rootView, barrier, maskLayout,
          arrowImage, ivIcon, contentText, tvCount, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
