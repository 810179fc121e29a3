/*
 * Binds the create_post_fab layout into an existing parent instead of creating a root of its own.
 * inflate adds the layout's views straight under parent and then binds against parent, so getRoot
 * returns that parent and not a new view. bind then finds the custom fab and a ConstraintLayout
 * Group by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.CreatePostFab;

public final class CreatePostFabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CreatePostFab fab;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to the views it references.
   */
  @NonNull
  public final Group group;

  private CreatePostFabBinding(@NonNull View rootView, @NonNull CreatePostFab fab,
      @NonNull Group group) {
    this.rootView = rootView;
    this.fab = fab;
    this.group = group;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the views need a container to be added to.
   */
  @NonNull
  public static CreatePostFabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the annotation alone does not stop a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent because parent is non-null here.
    inflater.inflate(R.layout.create_post_fab, parent);
    return bind(parent);
  }

  @NonNull
  public static CreatePostFabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivPostIcon;
      CreatePostFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.postGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      return new CreatePostFabBinding(rootView, fab, group);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
