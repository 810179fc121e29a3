/*
 * Binds the list layout to a typed holder of its root FrameLayout and its RecyclerView. Both
 * inflate overloads end in bind. bind looks the list up by id and, failing that, takes a
 * RecyclerView child when the root is a FrameLayout. With neither found it throws, naming the
 * missing id.
 */
package scaffold;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.layout_container_list. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LayoutContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  private LayoutContainerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root rather than the parent;
    // attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.layout_container_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContainerBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      // A paged list page without a layout (BaseRespectFragment) holds its list, with no id, in its root.
      for (int i = 0; list == null && rootView instanceof FrameLayout && i < ((FrameLayout) rootView).getChildCount(); i++) {
        View child = ((FrameLayout) rootView).getChildAt(i);
        // The loop condition checks list, so the first RecyclerView child found ends the scan.
        if (child instanceof RecyclerView) list = (RecyclerView) child;
      }
      if (list == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, or the cast throws ClassCastException.
      return new LayoutContainerBinding((FrameLayout) rootView, list);
    }
    // id still holds R.id.list, so the message names that id even when the child scan also found
    // nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
