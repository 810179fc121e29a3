/*
 * Gives typed access to an ImageView and a TextView in the guide layout. inflate puts the layout's
 * views into the given parent and binds against that parent, so getRoot returns the caller's own
 * ViewGroup. bind looks up ivAvatar and then btnVerify, and throws on the first one it cannot
 * find.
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
 * View binding for R.layout.live_guide. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView btnVerify;

  private LiveGuideBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull TextView btnVerify) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.btnVerify = btnVerify;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGuideBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the inflate call below attaches the layout's views
    // to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveGuideBinding bind(@NonNull View rootView) {
    int id;
    // If ivAvatar is missing, id is R.id.ivAvatar at the break and btnVerify is never searched. If
    // only btnVerify is missing, id is R.id.btnVerify.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // rootView is stored as the View it was given, with no cast, so any view type works as the
      // root.
      return new LiveGuideBinding(rootView, ivAvatar, btnVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
