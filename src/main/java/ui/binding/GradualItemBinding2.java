/*
 * Wraps the gradual_item2 layout, whose root is a GradualLinearLayout holding an inner
 * LinearLayout, an icon and a title. The inflate overloads inflate the layout detached, attach it
 * with addView only when asked, and then call bind. bind resolves three ids in order and builds
 * the binding only if all three are present; otherwise it throws a NullPointerException naming the
 * first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class GradualItemBinding2 implements ViewBinding {
  @NonNull
  private final GradualLinearLayout rootView;

  /**
   * Filled from the view with id gradualMask.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private GradualItemBinding2(@NonNull GradualLinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradualItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created without a container to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradualItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done below so that
    // bind receives the layout's own root.
    View root = inflater.inflate(R.layout.gradual_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GradualItemBinding2.bind(root);
  }

  @NonNull
  public static GradualItemBinding2 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Example: if tvTitle is missing, the gradualMask and ivIcon lookups pass, id is set to
    // R.id.tvTitle, and the block exits before the constructor.
    missingId: {
      id = R.id.gradualMask;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.gradualMask);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (text == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a GradualLinearLayout, and getRoot returns that
      // type.
      return new GradualItemBinding2((GradualLinearLayout) rootView, content, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
