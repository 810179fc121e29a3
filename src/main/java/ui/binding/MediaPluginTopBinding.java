/*
 * Wraps the layout_media_plugin_top tree: a FrameLayout root with one required child, layMedia.
 * inflate creates the tree and hands it to bind, which builds the binding only when that child is
 * found below the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.layout_media_plugin_top. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class MediaPluginTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers cast it themselves if they need a more specific widget.
   */
  @NonNull
  public final View layMedia;

  private MediaPluginTopBinding(@NonNull FrameLayout rootView, @NonNull View layMedia) {
    this.rootView = rootView;
    this.layMedia = layMedia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPluginTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPluginTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached even when attachToParent is true. The explicit addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_media_plugin_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPluginTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layMedia;
      View layMedia = ViewBindings.findChildViewById(rootView, id);
      if (layMedia == null) {
        break missingId;
      }

      return new MediaPluginTopBinding((FrameLayout) rootView, layMedia);
    }
    // Reached only through the break, with id still R.id.layMedia, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
