/*
 * Binds the relative_frame2 layout, a RelativeLayout root holding an app-bar view and a
 * FrameLayout. The app-bar view is not stored directly: bind hands it to ContainerBinding.bind and
 * keeps the resulting nested binding. The inflate overloads inflate the layout detached, attach it
 * only on request, and then delegate to bind. A missing id ends bind with a NullPointerException
 * naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import container.ContainerBinding;

public final class RelativeFrameBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the layAppBar view, not the view itself.
   */
  @NonNull
  public final ContainerBinding innerBinding;

  @NonNull
  public final FrameLayout container;

  private RelativeFrameBinding2(@NonNull RelativeLayout rootView,
      @NonNull ContainerBinding innerBinding, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.innerBinding = innerBinding;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeFrameBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeFrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind receives this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.relative_frame2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RelativeFrameBinding2.bind(root);
  }

  @NonNull
  public static RelativeFrameBinding2 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The nested bind runs before layContainer is looked up. Example: if layAppBar is present but
    // layContainer is absent, ContainerBinding.bind has already run when the break leaves with id
    // set to R.id.layContainer.
    missingId: {
      id = R.id.layAppBar;
      View innerBinding = ViewBindings.findChildViewById(rootView, R.id.layAppBar);
      if (innerBinding == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from ContainerBinding and not from the missingId
      // path below.
      ContainerBinding binding_innerBinding = ContainerBinding.bind(innerBinding);

      id = R.id.layContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.layContainer);
      if (container == null) {
        break missingId;
      }

      return new RelativeFrameBinding2((RelativeLayout) rootView, binding_innerBinding, container);
    }
    // Reports only the ids checked in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
