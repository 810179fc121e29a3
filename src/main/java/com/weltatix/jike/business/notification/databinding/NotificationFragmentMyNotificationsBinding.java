/*
 * View binding for the my-notifications layout. bind looks up five children in a fixed order:
 * retry, permission, system, letter and input. It wraps each included layout in its own binding.
 * The first child it cannot find stops the lookup and throws a NullPointerException naming that
 * id. inflate never attaches during inflation. It adds the root to the parent itself when asked,
 * then binds.
 */
package com.weltatix.jike.business.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.notification.ui.NotificationItemBinding;
import app.notification.ui.PermissionItemBinding;
import com.weltatix.jike.R;
import com.weltatix.jike.component.input.InputLayout;

/**
 * View binding for R.layout.notification_fragment_my_notifications. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class NotificationFragmentMyNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View layRetry;

  /**
   * Holds the included layout's binding, not the included view itself.
   */
  @NonNull
  public final PermissionItemBinding layPermission;

  /**
   * laySystem and layLetter share a binding class but come from two separate views in the layout.
   */
  @NonNull
  public final NotificationItemBinding laySystem;

  @NonNull
  public final NotificationItemBinding layLetter;

  @NonNull
  public final InputLayout layInput;

  /**
   * Private, so instances only come from bind, after all five lookups have succeeded.
   */
  private NotificationFragmentMyNotificationsBinding(@NonNull FrameLayout rootView, @NonNull View layRetry, @NonNull PermissionItemBinding layPermission, @NonNull NotificationItemBinding laySystem, @NonNull NotificationItemBinding layLetter, @NonNull InputLayout layInput) {
    this.rootView = rootView;
    this.layRetry = layRetry;
    this.layPermission = layPermission;
    this.laySystem = laySystem;
    this.layLetter = layLetter;
    this.layInput = layInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentMyNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentMyNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params even though the root is added later. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.notification_fragment_my_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentMyNotificationsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. After a break it holds the id that failed.
    int id;
    missingId: {
      // The lookup order decides which id the error names. If both the retry and input views are
      // missing, the message names the retry view.
      id = R.id.layRetry;
      View layRetry = ViewBindings.findChildViewById(rootView, id);
      if (layRetry == null) {
        break missingId;
      }

      id = R.id.layPermission;
      View layPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (layPermissionView == null) {
        break missingId;
      }
      // The found view is handed to its binding's bind, and the result is kept in place of the
      // view.
      PermissionItemBinding layPermission = PermissionItemBinding.bind(layPermissionView);

      id = R.id.laySystem;
      View laySystemView = ViewBindings.findChildViewById(rootView, id);
      if (laySystemView == null) {
        break missingId;
      }
      // Only the system view is bound here. The letter view gets its own binding of the same class
      // below.
      NotificationItemBinding laySystem = NotificationItemBinding.bind(laySystemView);

      id = R.id.layLetter;
      View layLetterView = ViewBindings.findChildViewById(rootView, id);
      if (layLetterView == null) {
        break missingId;
      }
      NotificationItemBinding layLetter = NotificationItemBinding.bind(layLetterView);

      id = R.id.layInput;
      InputLayout layInput = ViewBindings.findChildViewById(rootView, id);
      if (layInput == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a FrameLayout.
      return new NotificationFragmentMyNotificationsBinding((FrameLayout) rootView, layRetry, layPermission, laySystem, layLetter, layInput);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
