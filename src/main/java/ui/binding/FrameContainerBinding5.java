/*
 * Binds the frame_container layout, whose root is a RelativeLayout, to three frame layouts and a
 * nested binding. bind finds frame_top, frame_middle and frame_bottom, then finds the content view
 * and wraps it with TabPagerBinding2.bind. The nested binding's own lookups therefore run inside
 * this one. If any of the four ids is absent, binding stops with a NullPointerException naming it.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding5 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout frameBottom;

  /**
   * Gives typed access to the included content subtree, built from the view with id content
   * instead of being stored as a plain View.
   */
  @NonNull
  public final TabPagerBinding2 content;

  private FrameContainerBinding5(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameMiddle, @NonNull FrameLayout frameBottom,
      @NonNull TabPagerBinding2 content) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching waits for the explicit check below.
    View root = inflater.inflate(R.layout.frame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding5 bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out lets the message below name the absent
    // view.
    missingId: {
      id = R.id.frame_top;
      FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_top);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frame_middle;
      FrameLayout frameMiddle = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_middle);
      if (frameMiddle == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_bottom);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.content;
      // Looked up as a plain View because only the nested binding needs its concrete type. This
      // null check covers the included view itself, not its children.
      View content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }
      // Anything that TabPagerBinding2.bind throws propagates unchanged and does not go through
      // this method's missing-id message.
      TabPagerBinding2 binding_content = TabPagerBinding2.bind(content);

      return new FrameContainerBinding5((RelativeLayout) rootView, frameTop, frameMiddle,
          frameBottom, binding_content);
    }
    // For example, a layout without frame_bottom passes the first two checks and reports
    // R.id.frame_bottom's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
