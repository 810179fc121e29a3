/*
 * Gives typed access to the five required views of a single picture page, held under a FrameLayout
 * root. The inflate methods build the view tree from the picture page layout and then call bind on
 * its root. bind looks up each id in a fixed order and passes the views to the private constructor
 * in that same order. Any missing id ends binding with an exception naming it.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;
import com.weltatix.jike.business.picture.ui.widget.RgPhotoView;
import com.weltatix.jike.business.picture.widget.FanShapeProgressBar;

public final class PicturePageBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final RgPhotoView pic;

  @NonNull
  public final android.widget.FrameLayout progressContainer;

  @NonNull
  public final FanShapeProgressBar progressBar;

  @NonNull
  public final TextureView textureLivePhoto;

  @NonNull
  public final LinearLayout tvLivePhoto;

  /**
   * The parameter order differs from the field declaration order: progressContainer comes before
   * pic, matching the argument list in bind; changing one without the other would mix up the two
   * FrameLayout-typed arguments.
   */
  private PicturePageBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull android.widget.FrameLayout progressContainer, @NonNull RgPhotoView pic,
      @NonNull FanShapeProgressBar progressBar, @NonNull TextureView textureLivePhoto,
      @NonNull LinearLayout tvLivePhoto) {
    this.rootView = rootView;
    this.pic = pic;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.textureLivePhoto = textureLivePhoto;
    this.tvLivePhoto = tvLivePhoto;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attachToRoot false keeps the return value the new
    // root. When attachToParent is true parent must be non-null, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.layout_picture_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing view in
    // this order; that view is the only one reported.
    missingId: {
      id = R.id.lay_progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.pic;
      RgPhotoView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FanShapeProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.texture_live_photo;
      TextureView textureLivePhoto = ViewBindings.findChildViewById(rootView, id);
      if (textureLivePhoto == null) {
        break missingId;
      }

      id = R.id.tv_live_photo;
      LinearLayout tvLivePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvLivePhoto == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new PicturePageBinding((FrameLayout) rootView, progressContainer, pic, progressBar, textureLivePhoto, tvLivePhoto);
    }
    // getResourceName gives a package:type/entry name; if only tv_live_photo is missing, id holds
    // R.id.tv_live_photo and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
