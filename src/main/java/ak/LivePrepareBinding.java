/*
 * Binds R.layout.live_prepare, whose TextViews tvCountdown and tvCancel are inflated straight into
 * a caller's ViewGroup. inflate requires that parent, attaches the layout's views to it, and then
 * binds with the parent as the root. bind looks up the two ids in order and throws naming the
 * first one missing.
 */
package ak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.live_prepare. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LivePrepareBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCancel;

  private LivePrepareBinding(@NonNull View rootView, @NonNull TextView tvCountdown, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePrepareBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not check at run time, so null is rejected here before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, and the return value is ignored because parent serves
    // as the root.
    inflater.inflate(R.layout.live_prepare, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePrepareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvCountdown is found and tvCancel is not, the break leaves id at R.id.tvCancel.
      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // No cast is applied, so the root can be any View.
      return new LivePrepareBinding(rootView, tvCountdown, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
