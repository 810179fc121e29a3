/*
 * Wraps layout_media_radio_header: a FrameLayout root holding a ConstraintLayout header, a
 * constraint Layer helper, a Lottie animation view and two icons. inflate creates the tree and
 * hands it to bind. bind looks up the five views in field order and constructs the binding only
 * after all of them are present. A missing view ends in a NullPointerException that carries its
 * resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.layout_media_radio_header. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class MediaRadioHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layMediaRadioHeader;

  /**
   * Layer is a ConstraintLayout helper view, and it is looked up by id the same way as the visible
   * widgets.
   */
  @NonNull
  public final Layer layer;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconStart;

  private MediaRadioHeaderBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layMediaRadioHeader, @NonNull Layer layer, @NonNull LottieAnimationView animation, @NonNull ImageView iconTop, @NonNull ImageView iconStart) {
    this.rootView = rootView;
    this.layMediaRadioHeader = layMediaRadioHeader;
    this.layer = layer;
    this.animation = animation;
    this.iconTop = iconTop;
    this.iconStart = iconStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaRadioHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaRadioHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here, so the addView below is the only step that attaches the view. A
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_media_radio_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaRadioHeaderBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. For example, if layMediaRadioHeader and layer are found but
    // animation is not, id is R.id.animation when the block is left, and the two icons are never
    // searched.
    int id;
    missingId: {
      id = R.id.layMediaRadioHeader;
      ConstraintLayout layMediaRadioHeader = ViewBindings.findChildViewById(rootView, id);
      if (layMediaRadioHeader == null) {
        break missingId;
      }

      id = R.id.layer;
      Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.iconTop;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.iconStart;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree passed to bind is not rooted in a
      // FrameLayout.
      return new MediaRadioHeaderBinding((FrameLayout) rootView, layMediaRadioHeader, layer, animation, iconTop, iconStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
