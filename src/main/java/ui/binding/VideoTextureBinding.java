/*
 * Binds R.layout.video_texture, which is inflated into a caller's parent: inflate attaches the
 * layout to parent and binds parent, so getRoot returns that parent. bind needs an ImageView with
 * ID ivPlay and a TextureView with ID textureView among the root's descendants. Otherwise it
 * throws an exception naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import java.util.Objects;

public final class VideoTextureBinding implements ViewBinding {
  private final @NonNull View rootView;

  public final @NonNull ImageView coverImage;

  public final @NonNull TextureView videoTexture;

  private VideoTextureBinding(@NonNull View rootView, @NonNull ImageView coverImage,
      @NonNull TextureView videoTexture) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.videoTexture = videoTexture;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  public static @NonNull VideoTextureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent gives a NullPointerException with the message "parent" before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate call attaches the views to parent, so bind works on
    // parent directly.
    inflater.inflate(R.layout.video_texture, parent);
    return bind(parent);
  }

  public static @NonNull VideoTextureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPlay;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      // rootView is kept without a cast, so a root of any View type is accepted.
      return new VideoTextureBinding(rootView, coverImage, videoTexture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
