/*
 * Binds the frame_container4 layout, whose single required child is wrapped in a nested
 * ToolbarBinding rather than kept as a plain view. inflate creates the layout and hands its root
 * to bind. bind finds the child with ID layAppbarRightText, binds it through ToolbarBinding.bind
 * and keeps the result in content, while getRoot returns the FrameLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import ui.binding.ToolbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding4 implements ViewBinding {
  @NonNull
  public final ToolbarBinding content;

  @NonNull
  private final FrameLayout rootView;

  private FrameContainerBinding4(@NonNull FrameLayout rootView, @NonNull ToolbarBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContainerBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this point. The addView below attaches the view
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.frame_container4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layAppbarRightText;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Anything ToolbarBinding.bind throws passes up unchanged, without the missing-ID message
      // built below.
      ToolbarBinding binding_content = ToolbarBinding.bind(content);

      // Casting the root limits bind to views that are FrameLayouts.
      return new FrameContainerBinding4((FrameLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
