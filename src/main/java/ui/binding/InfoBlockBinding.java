/*
 * Binds four children of a layout merged straight into a caller's ViewGroup, which becomes the
 * binding's root. inflate requires that parent, adds the layout to it and binds it. bind looks up
 * flIconContainer, ivIcon, tvDesc and tvTitle in that order and throws naming the first one not
 * found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltatix.jike.R;
import java.util.Objects;

public final class InfoBlockBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Plain View because the root is the caller's container, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * titleText holds tvDesc and subtitleText holds tvTitle, as assigned in bind.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private InfoBlockBinding(@NonNull View rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout straight into parent and binds parent as the root.
  @NonNull
  public static InfoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The views are attached directly, so a second call on the same parent adds another copy of
    // the children.
    inflater.inflate(R.layout.info_block, parent);
    return bind(parent);
  }

  @NonNull
  public static InfoBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flIconContainer;
      FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.flIconContainer);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains the four children can be
      // bound.
      return new InfoBlockBinding(rootView, frameLayout, imageView, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
