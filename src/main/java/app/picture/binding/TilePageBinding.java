/*
 * Gives typed access to the tile picture view, its progress container and the progress bar of one
 * tiled page, under a FrameLayout root. The inflate methods build the page from its layout and
 * call bind on the root. bind resolves the three ids in a fixed order, passes them to the private
 * constructor in that order, and throws with the missing id's name if any is absent.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;
import com.weltatix.jike.business.picture.tile.TilePictureView;
import com.weltatix.jike.business.picture.widget.FanShapeProgressBar;

public final class TilePageBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final TilePictureView pic;

  @NonNull
  public final android.widget.FrameLayout progressContainer;

  @NonNull
  public final FanShapeProgressBar progressBar;

  /**
   * progressContainer comes before pic here, unlike the field order, to match the argument list in
   * bind.
   */
  private TilePageBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull android.widget.FrameLayout progressContainer, @NonNull TilePictureView pic,
      @NonNull FanShapeProgressBar progressBar) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.pic = pic;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TilePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot false keeps the return value the page root.
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_tile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TilePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each id is stored before its search, so a break leaves id naming the first missing view in
    // this order.
    missingId: {
      id = R.id.lay_progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.pic;
      TilePictureView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FanShapeProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new TilePageBinding((FrameLayout) rootView, progressContainer, pic, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
