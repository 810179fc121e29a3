/*
 * Typed view references for the activity_fragment_hub layout: the root RelativeLayout, the
 * included toolbar binding and the container FrameLayout. inflate inflates the layout without
 * attaching it, adds it to the parent only on request, and hands the root to bind. bind looks up
 * both children by id and throws a NullPointerException naming the first one it cannot find.
 */
package hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.ToolbarBinding;

import com.weltatix.jike.component.navigator.R;

/**
 * View binding for the activity_fragment_hub layout.
 */
public final class FragmentHubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final FrameLayout container;

  private FragmentHubBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding appbar,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params. Attaching is done by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fragment_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup, so on failure the message below names the view
    // that was not found.
    missingId: {
      id = R.id.layAppbarBinding;
      View layAppbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (layAppbarBinding != null) {
        ToolbarBinding binding_appbar = ToolbarBinding.bind(layAppbarBinding);
        id = R.id.layContainer;
        FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
        if (layContainer != null) {
          // The root must be a RelativeLayout for this cast.
          return new FragmentHubBinding((RelativeLayout) rootView, binding_appbar, layContainer);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
