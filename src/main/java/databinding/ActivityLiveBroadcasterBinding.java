/*
 * Binds the activity_live_broadcaster layout: a FrameLayout root whose single required child,
 * room, is a LiveRoomContainer. The inflate overloads only inflate and then defer to bind, so
 * every path goes through the same lookup and the same failure handling.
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
import com.weltatix.jike.bu.live.widget.LiveRoomContainer;

/**
 * View binding for R.layout.activity_live_broadcaster. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ActivityLiveBroadcasterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the room widget itself; the lookup's generic result is assigned to it without an
   * explicit cast.
   */
  @NonNull
  public final LiveRoomContainer room;

  private ActivityLiveBroadcasterBinding(@NonNull FrameLayout rootView, @NonNull LiveRoomContainer room) {
    this.rootView = rootView;
    this.room = room;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBroadcasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBroadcasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_broadcaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBroadcasterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.room;
      LiveRoomContainer room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after room is found; a root of another type fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityLiveBroadcasterBinding((FrameLayout) rootView, room);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
