/*
 * Binds the two_image layout, a LinearLayout root holding two ImageViews. The inflate overloads
 * build the layout unattached, attach it only when attachToParent is true, and then pass its root
 * to bind. bind resolves iv_nearby_post and then iv_popular_post, and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class TwoImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from iv_nearby_post. secondImage comes from iv_popular_post.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  private TwoImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached, and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root. Attachment happens below.
    View root = inflater.inflate(R.layout.two_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TwoImageBinding.bind(root);
  }

  @NonNull
  public static TwoImageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Example: if only iv_popular_post is missing, firstImage is found, id becomes
    // R.id.iv_popular_post, and the break skips construction.
    missingId: {
      id = R.id.iv_nearby_post;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.iv_nearby_post);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_popular_post;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, R.id.iv_popular_post);
      if (secondImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TwoImageBinding((LinearLayout) rootView, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
