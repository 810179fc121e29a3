/*
 * Binds the views of layout_advanced_link after inflating the layout straight into a given parent,
 * so the binding's root is that parent and not a view of the layout. bind looks up a
 * ConstraintLayout, two images and two texts among the root's children in a fixed order. It either
 * returns all five or throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.layout_advanced_link. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class AdvancedLinkBinding implements ViewBinding {
  /**
   * A plain View with no cast, because it can be any parent handed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layRoot;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAbstract;

  private AdvancedLinkBinding(@NonNull View rootView, @NonNull ConstraintLayout layRoot, @NonNull ImageView ivThumb, @NonNull ImageView ivLogo, @NonNull TextView tvTitle, @NonNull TextView tvAbstract) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.ivThumb = ivThumb;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.tvAbstract = tvAbstract;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedLinkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // here with the message "parent" instead of later inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout to parent, which is why
    // bind then searches parent itself. If parent already holds views with these ids, the earlier
    // ones in child order are found.
    inflater.inflate(R.layout.layout_advanced_link, parent);
    return bind(parent);
  }

  @NonNull
  public static AdvancedLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layRoot;
      ConstraintLayout layRoot = ViewBindings.findChildViewById(rootView, id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvAbstract;
      TextView tvAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstract == null) {
        break missingId;
      }

      return new AdvancedLinkBinding(rootView, layRoot, ivThumb, ivLogo, tvTitle, tvAbstract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
