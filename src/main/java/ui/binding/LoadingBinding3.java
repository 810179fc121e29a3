package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.BallPulseView;

/**
 * Binds a RelativeLayout root around a BallPulseView. Both are required.
 */
public final class LoadingBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BallPulseView ballPulse;

  private LoadingBinding3(@NonNull RelativeLayout rootView, @NonNull BallPulseView ballPulse) {
    this.rootView = rootView;
    this.ballPulse = ballPulse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when asked. In that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.loading3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_progress_bar;
      // The search covers only views below rootView, so the BallPulseView is never the root
      // itself.
      BallPulseView ballPulse = ViewBindings.findChildViewById(rootView, id);
      if (ballPulse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LoadingBinding3((RelativeLayout) rootView, ballPulse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
