/*
 * Binds a layout made of two included sub-layouts, each wrapped in its own nested binding. inflate
 * adds the layout's views to the caller's parent and binds against that parent. bind finds the
 * container view for each id and passes it to the matching nested binding's bind method, so the
 * outer binding exposes the inner bindings rather than raw views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.live_finish. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveFinishBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BroadcasterBinding broadcaster;

  @NonNull
  public final AudienceBinding audience;

  private LiveFinishBinding(@NonNull View rootView, @NonNull BroadcasterBinding broadcaster, @NonNull AudienceBinding audience) {
    this.rootView = rootView;
    this.broadcaster = broadcaster;
    this.audience = audience;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFinishBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_finish, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.broadcaster;
      View broadcasterView = ViewBindings.findChildViewById(rootView, id);
      if (broadcasterView == null) {
        break missingId;
      }
      // The found view is handed to BroadcasterBinding.bind. If that call throws, the exception
      // leaves this method before audience is looked up.
      BroadcasterBinding broadcaster = BroadcasterBinding.bind(broadcasterView);

      id = R.id.audience;
      View audienceView = ViewBindings.findChildViewById(rootView, id);
      if (audienceView == null) {
        break missingId;
      }
      // Follows the same pattern for audience. Reaching the constructor means both outer ids were
      // found and both nested bind calls returned.
      AudienceBinding audience = AudienceBinding.bind(audienceView);

      return new LiveFinishBinding(rootView, broadcaster, audience);
    }
    // Only the outer lookups set id, so this message can name only R.id.broadcaster or
    // R.id.audience. Any exception thrown inside a nested bind call propagates from that call
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
