/*
 * Binds activity_post_location_detail, a LinearLayout root with one required FrameLayout,
 * layContainer. Callers reach the child through the field and the root through getRoot; inflate
 * always ends in bind, so no binding is built without the child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.activity_post_location_detail. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ActivityPostLocationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout slot inside the root; the binding only exposes it and puts nothing in it.
   */
  @NonNull
  public final FrameLayout layContainer;

  private ActivityPostLocationDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layContainer) {
    this.rootView = rootView;
    this.layContainer = layContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the other overload's addView is
    // never reached from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostLocationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_post_location_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostLocationDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      return new ActivityPostLocationDetailBinding((LinearLayout) rootView, layContainer);
    }
    // id here is always R.id.layContainer, the only lookup; getResourceName turns it into the full
    // package:id/layContainer form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
