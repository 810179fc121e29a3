/*
 * Holds two TextViews, tvEmoji and tvMessage, from the message layout. inflate adds the layout
 * into the given parent and binds against that parent. bind searches for the two ids in order and
 * either returns a binding over both or throws, naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.live_message. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvMessage;

  private LiveMessageBinding(@NonNull View rootView, @NonNull TextView tvEmoji, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMessageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" rather than later inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_message, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveMessageBinding bind(@NonNull View rootView) {
    int id;
    // Example: for a root that holds tvMessage but not tvEmoji, the first check breaks with id set
    // to R.id.tvEmoji, so tvMessage is never searched.
    missingId: {
      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new LiveMessageBinding(rootView, tvEmoji, tvMessage);
    }
    // getResourceName turns the numeric id into its resource name for the message. If the id had
    // no name, it would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
