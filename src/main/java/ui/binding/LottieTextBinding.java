/*
 * Binds the lottie_text layout, whose views are inflated straight into a parent the caller
 * supplies, so the binding's root is that parent rather than a view of its own. inflate requires
 * the parent, attaches the layout to it and calls bind on the parent. bind looks up the animation,
 * text and background views in order and throws a NullPointerException naming the first one
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import com.weltatix.jike.R;
import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieTextBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so any parent passed to inflate, or any view passed to
   * bind, is accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  private LottieTextBinding(@NonNull View rootView, @NonNull LottieAnimationView animation,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.animation = animation;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here before inflation; the layout needs a container to add its views to.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent because the root argument is
    // non-null, so the returned view is not kept. bind then searches parent itself.
    inflater.inflate(R.layout.lottie_text, parent);
    return bind(parent);
  }

  @NonNull
  public static LottieTextBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the throw below names whichever of ivFireworks, tvContent
    // or viewBackground was missing first.
    missingId: {
      id = R.id.ivFireworks;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      // There is no cast here, so any view type under viewBackground is accepted as divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LottieTextBinding(rootView, animation, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
