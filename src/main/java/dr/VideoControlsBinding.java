/*
 * Holds the video controls layout's root FrameLayout with its slow-load bar (layLoadSlow) and the
 * two error texts. Both inflate methods inflate without attaching, add the root to the parent
 * themselves when asked, then pass it to bind, so every instance comes from bind's lookups.
 */
package dr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.video_controls. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class VideoControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layLoadSlow;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorButton;

  private VideoControlsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layLoadSlow, @NonNull TextView tvError, @NonNull TextView tvErrorButton) {
    this.rootView = rootView;
    this.layLoadSlow = layLoadSlow;
    this.tvError = tvError;
    this.tvErrorButton = tvErrorButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; the addView below does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControlsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.layLoadSlow;
      LinearLayout layLoadSlow = ViewBindings.findChildViewById(rootView, id);
      if (layLoadSlow == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvErrorButton;
      TextView tvErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VideoControlsBinding((FrameLayout) rootView, layLoadSlow, tvError, tvErrorButton);
    }
    // Turns the int id into its resource name so the message names the missing view, such as
    // tvErrorButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
