/*
 * Holds the video progress layout's root LinearLayout with the toggle icon and the seek row.
 * inflate inflates without attaching, adds the root to the parent only when asked, and ends in
 * bind, which looks up ivToggle first and laySeek second.
 */
package dr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.video_progress. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class VideoProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LinearLayout laySeek;

  private VideoProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToggle, @NonNull LinearLayout laySeek) {
    this.rootView = rootView;
    this.ivToggle = ivToggle;
    this.laySeek = laySeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers asking to attach must
    // pass a parent.
    View root = inflater.inflate(R.layout.video_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoProgressBinding bind(@NonNull View rootView) {
    // Holds the last id looked up; a break leaves it on the missing one, e.g. laySeek when
    // ivToggle was found but laySeek was not.
    int id;
    missingId: {
      id = R.id.ivToggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.laySeek;
      LinearLayout laySeek = ViewBindings.findChildViewById(rootView, id);
      if (laySeek == null) {
        break missingId;
      }

      // Casts the root, so a root other than a LinearLayout throws ClassCastException.
      return new VideoProgressBinding((LinearLayout) rootView, ivToggle, laySeek);
    }
    // Resolved only on failure, so a successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
