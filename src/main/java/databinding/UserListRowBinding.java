/*
 * Wraps an inflated user list row, whose FrameLayout root holds a single UserListItemView. inflate
 * builds the view tree and hands its root to bind; bind alone calls the private constructor, after
 * checking the one child, so userItemView is never null in a built instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.component.user.widget.UserListItemView;

/**
 * View binding for R.layout.user_list_row. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class UserListRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserListItemView userItemView;

  private UserListRowBinding(@NonNull FrameLayout rootView, @NonNull UserListItemView userItemView) {
    this.rootView = rootView;
    this.userItemView = userItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent gives the root layout params but the view is added only when
    // attachToParent is true, and then the parent must not be null since addView is called on it.
    View root = inflater.inflate(R.layout.user_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userItemView;
      UserListItemView userItemView = ViewBindings.findChildViewById(rootView, id);
      if (userItemView == null) {
        break missingId;
      }

      return new UserListRowBinding((FrameLayout) rootView, userItemView);
    }
    // Only reached through the break, when id still holds R.id.userItemView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
