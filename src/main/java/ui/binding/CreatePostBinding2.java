/*
 * Binds the create_post2 layout, a FrameLayout root with a single required child found by id
 * layCreatePost and exposed as createPostLayout. Inflation always goes through bind, which throws
 * when that child is absent.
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
import com.weltatix.jike.bu.personalupdate.create.ui.widget.CreatePostLayout;

public final class CreatePostBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CreatePostLayout createPostLayout;

  private CreatePostBinding2(@NonNull FrameLayout rootView,
      @NonNull CreatePostLayout createPostLayout) {
    this.rootView = rootView;
    this.createPostLayout = createPostLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePostBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePostBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, so a given parent only lends layout params; the manual addView below
    // attaches the view once when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.create_post2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePostBinding2 bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // With only one lookup, a break here always means layCreatePost was not found among the root's
    // children.
    missingId: {
      id = R.id.layCreatePost;
      CreatePostLayout createPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPostLayout == null) {
        break missingId;
      }

      // Casts the root; a root that is not a FrameLayout throws ClassCastException.
      return new CreatePostBinding2((FrameLayout) rootView, createPostLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
