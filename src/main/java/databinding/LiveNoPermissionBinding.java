/*
 * Exposes an ImageView and a TextView from the no-permission layout. inflate attaches the layout's
 * views to the given parent and binds against that parent, so lookups cover all of its
 * descendants. bind checks ivAvatar first, then tvMessage, and throws on the first one that is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.live_no_permission. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveNoPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMessage;

  private LiveNoPermissionBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNoPermissionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with no attach flag means the views are attached, so parent becomes the
    // binding's root.
    inflater.inflate(R.layout.live_no_permission, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveNoPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Other layouts also use the id R.id.ivAvatar. findChildViewById searches only below rootView,
    // so the view taken is one from this root's subtree.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Built only after both lookups returned non-null views, which matches the @NonNull fields.
      return new LiveNoPermissionBinding(rootView, ivAvatar, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
