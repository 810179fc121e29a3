/*
 * Binds a layout whose root is a RelativeLayout containing two FrameLayouts, found by the ids
 * lay_comments_container and layVideoContainer. inflate creates the tree from frame_container_2,
 * attaches it to a parent only on request and passes it to bind. bind either returns all three
 * views or throws.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * A view binding for a layout.
 */
public final class FrameContainerBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  private FrameContainerBinding(RelativeLayout rootLayout,
      FrameLayout leftFrame, FrameLayout rightFrame) {
    this.rootLayout = rootLayout;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static FrameContainerBinding bind(View rootView) {
    int id;
    // For example, if lay_comments_container is found but layVideoContainer is not, id holds
    // R.id.layVideoContainer at the break. getResourceName then puts that id's full resource name
    // into the exception message.
    missingId: {
      id = R.id.lay_comments_container;
      FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.layVideoContainer;
      FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a RelativeLayout.
      return new FrameContainerBinding((RelativeLayout) rootView, leftFrame, rightFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The view is never attached by the inflater itself; addView below does it, so a null root
    // with attachToRoot true fails there.
    View view = inflater.inflate(R.layout.frame_container_2, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
