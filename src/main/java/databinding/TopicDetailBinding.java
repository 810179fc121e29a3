/*
 * Binds the topic detail layout. Its bound views are a background ImageView, a SlideLayout, a
 * MinVerticalMarginFrameLayout, three FrameLayouts and a TopicFloatingActionView, plus a nested
 * ContainerBinding for an included sub-layout. inflate creates the layout as an unattached
 * FrameLayout root, adds it to parent only on request, and passes it to bind. bind resolves eight
 * ids in order, hands the view under R.id.innerBinding to ContainerBinding.bind, and throws on the
 * first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.belvinor.android.widget.slide.SlideLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.main.ui.topicdetail.widget.TopicFloatingActionView;
import io.belvinor.android.widget.slide.MinVerticalMarginFrameLayout;
import container.ContainerBinding;

/**
 * View binding for R.layout.activity_topic_detail. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class TopicDetailBinding implements ViewBinding {
  /**
   * Typed as FrameLayout through the cast in bind, so callers of getRoot get that type without
   * casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SlideLayout laySlide;

  @NonNull
  public final MinVerticalMarginFrameLayout laySlider;

  @NonNull
  public final FrameLayout layHeader;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final FrameLayout layStatusContainer;

  @NonNull
  public final TopicFloatingActionView layFloatingActionView;

  /**
   * A nested binding built from the view found under R.id.innerBinding, not a view itself.
   */
  @NonNull
  public final ContainerBinding innerBinding;

  private TopicDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull SlideLayout laySlide, @NonNull MinVerticalMarginFrameLayout laySlider, @NonNull FrameLayout layHeader, @NonNull FrameLayout layContainer, @NonNull FrameLayout layStatusContainer, @NonNull TopicFloatingActionView layFloatingActionView, @NonNull ContainerBinding innerBinding) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.laySlide = laySlide;
    this.laySlider = laySlider;
    this.layHeader = layHeader;
    this.layContainer = layContainer;
    this.layStatusContainer = layStatusContainer;
    this.layFloatingActionView = layFloatingActionView;
    this.innerBinding = innerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. When parent is null, the root
    // is created without them.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order. For example, if ivBg and laySlide are found but
    // laySlider is not, id is R.id.laySlider at the break and the remaining ids are not searched.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.laySlide;
      // laySlide and laySlider are separate ids with different types. The generic lookup casts to
      // each variable's type, so a view of another class under either id fails with
      // ClassCastException at the assignment.
      SlideLayout laySlide = ViewBindings.findChildViewById(rootView, id);
      if (laySlide == null) {
        break missingId;
      }

      id = R.id.laySlider;
      MinVerticalMarginFrameLayout laySlider = ViewBindings.findChildViewById(rootView, id);
      if (laySlider == null) {
        break missingId;
      }

      id = R.id.layHeader;
      FrameLayout layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.layStatusContainer;
      FrameLayout layStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (layStatusContainer == null) {
        break missingId;
      }

      id = R.id.layFloatingActionView;
      TopicFloatingActionView layFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (layFloatingActionView == null) {
        break missingId;
      }

      id = R.id.innerBinding;
      // Only presence is checked here; the found view is then passed to ContainerBinding.bind.
      View innerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (innerBindingView == null) {
        break missingId;
      }
      // This is the last step before construction, so every other view has already been found. An
      // exception from ContainerBinding.bind propagates unchanged.
      ContainerBinding innerBinding = ContainerBinding.bind(innerBindingView);

      // The FrameLayout cast happens only after all lookups have succeeded.
      return new TopicDetailBinding((FrameLayout) rootView, ivBg, laySlide, laySlider, layHeader, layContainer, layStatusContainer, layFloatingActionView, innerBinding);
    }
    // The message names the last id assigned above, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
