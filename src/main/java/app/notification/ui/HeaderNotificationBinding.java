/*
 * Binds the notification header, whose three children are containers bound by other binding
 * classes: two by NotificationItemBinding and one by PermissionItemBinding. bind() finds each
 * container by id and then binds it with its nested class. A view missing inside a nested row
 * therefore throws from that nested bind, not from here.
 */
package app.notification.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.notification.R;

public final class HeaderNotificationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NotificationItemBinding letterItem;

  public final PermissionItemBinding permissionItem;

  public final NotificationItemBinding systemItem;

  private HeaderNotificationBinding(LinearLayout rootView,
      NotificationItemBinding letterItem, PermissionItemBinding permissionItem,
      NotificationItemBinding systemItem) {
    this.rootView = rootView;
    this.letterItem = letterItem;
    this.permissionItem = permissionItem;
    this.systemItem = systemItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderNotificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layLetter;
      View layLetter = ViewBindings.findChildViewById(rootView, id);
      if (layLetter == null) {
        break missingId;
      }
      // The nested bind checks the row's own children. letterItem and systemItem use the same
      // binding class over two different containers.
      NotificationItemBinding letterItem = NotificationItemBinding.bind(layLetter);

      id = R.id.layPermission;
      View layPermission = ViewBindings.findChildViewById(rootView, id);
      if (layPermission == null) {
        break missingId;
      }
      // Runs only after layLetter was found and bound, so a broken letter row throws before the
      // permission container is checked.
      PermissionItemBinding permissionItem = PermissionItemBinding.bind(layPermission);

      id = R.id.laySystem;
      View laySystem = ViewBindings.findChildViewById(rootView, id);
      if (laySystem == null) {
        break missingId;
      }
      NotificationItemBinding systemItem = NotificationItemBinding.bind(laySystem);

      // The root is cast to LinearLayout, so the header layout must use that root type.
      return new HeaderNotificationBinding((LinearLayout) rootView, letterItem, permissionItem,
          systemItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the int id into its resource name so the message says which container is missing. For
    // example, a name ending in id/layPermission appears if that container is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
