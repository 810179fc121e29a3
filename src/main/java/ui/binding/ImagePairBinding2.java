/*
 * Binds the image_pair layout, whose views are inflated straight into a caller-supplied parent, so
 * the binding's root is that parent and not a view of its own. bind finds the two images by id and
 * fails with a NullPointerException naming the first one that is absent.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding2 implements ViewBinding {
  /**
   * Typed only as View because it is whatever container the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  private ImagePairBinding2(@NonNull View rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePairBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails fast here, with the argument's name in the message, instead of failing
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the lookups in bind
    // search parent.
    inflater.inflate(R.layout.image_pair, parent);
    return bind(parent);
  }

  @NonNull
  public static ImagePairBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first image comes from id image, and the second comes from image_second.
      id = R.id.image;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_second);
      if (imageSecond == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View.
      return new ImagePairBinding2(rootView, imageFirst, imageSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
