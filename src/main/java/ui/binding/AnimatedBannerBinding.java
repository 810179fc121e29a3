/*
 * Wraps the animated_banner layout so callers reach its guideline, five image views, Lottie
 * animation view and layer through typed final fields instead of repeated lookups. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each required child by id
 * in a fixed order and constructs the binding only when every lookup succeeds. The root must be a
 * ConstraintLayout, and contentLayout is that same root object rather than a separate child.
 * Instances come only from bind, because the constructor is private.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class AnimatedBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final LottieAnimationView animation;

  /**
   * Refers to the same object as rootView. bind takes it from the root itself rather than from a
   * child lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Layer layer;

  private AnimatedBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView iconTop, @NonNull ImageView iconStart,
      @NonNull ImageView iconCenter, @NonNull ImageView iconEnd, @NonNull ImageView iconBottom,
      @NonNull LottieAnimationView animation, @NonNull ConstraintLayout contentLayout,
      @NonNull Layer layer) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.iconTop = iconTop;
    this.iconStart = iconStart;
    this.iconCenter = iconCenter;
    this.iconEnd = iconEnd;
    this.iconBottom = iconBottom;
    this.animation = animation;
    this.contentLayout = contentLayout;
    this.layer = layer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build the root's layout parameters
    // from. Use the three-argument overload when the root's XML layout attributes must be kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so root is the layout's own
    // root view either way. A non-null parent is still used to generate its layout parameters.
    View root = inflater.inflate(R.layout.animated_banner, parent, false);
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null the break leaves id
    // holding exactly that view's id. Lookups run in a fixed order, so if both guideline and
    // ivLogoJike are absent only guideline is reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivLogoJike;
      ImageView iconTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.ivLogoMoo;
      ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.ivRadioLeft;
      ImageView iconCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCenter == null) {
        break missingId;
      }

      id = R.id.ivRadioPainter;
      ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.ivRadioRight;
      ImageView iconBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.laRadio;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // No lookup happens here and id is not updated. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layerRadio;
      Layer layer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      return new AnimatedBannerBinding((ConstraintLayout) rootView, guideline, iconTop, iconStart,
          iconCenter, iconEnd, iconBottom, animation, contentLayout, layer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
