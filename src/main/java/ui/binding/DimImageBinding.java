/*
 * Binds the views of the dim_image layout, which are inflated straight into a caller-supplied
 * parent. bind finds a DimImageView and an ImageView among the parent's children and returns them
 * with the parent as root, or throws naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.DimImageView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout merged into its parent.
 */
public final class DimImageBinding implements ViewBinding {
  /**
   * Holds the parent given to bind, not a view of the layout, since a merged layout adds its views
   * to the parent.
   */
  private final View rootView;

  public final DimImageView dimImage;

  public final ImageView imageView;

  private DimImageBinding(View rootView, DimImageView dimImage,
      ImageView imageView) {
    this.rootView = rootView;
    this.dimImage = dimImage;
    this.imageView = imageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DimImageBinding bind(View rootView) {
    int id;
    // A break from this labeled block skips the constructor and reaches the error path with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.ivMediaCover;
      DimImageView dimImage = (DimImageView) ViewBindings.findChildViewById(rootView, id);
      if (dimImage == null) {
        break missingId;
      }

      id = R.id.ivMediaPlay;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new DimImageBinding(rootView, dimImage, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DimImageBinding inflate(LayoutInflater inflater,
      ViewGroup root) {
    // A null parent throws here, with message "parent", before anything is inflated, because the
    // merged views need somewhere to go.
    Objects.requireNonNull(root, "parent");
    // The layout's views are inflated straight into the parent.
    inflater.inflate(R.layout.dim_image, root);
    // bind searches the parent after the views were attached to it.
    return bind(root);
  }
}
