/*
 * Gives typed access to the topic_detail2 layout, a FrameLayout root. inflate builds the tree and
 * passes its root to bind. bind resolves six children in order and builds a nested ToolbarBinding
 * from the view with R.id.layActionBar. It then hands everything, with the root, to the private
 * constructor. The first missing id stops bind with a NullPointerException naming it. The root is
 * stored twice, as root and as frame.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.main.ui.topicdetail.widget.TopicFloatingActionView;
import com.weltatix.jike.library.widget.view.DimImageView;

import io.belvinor.android.widget.slide.MinVerticalMarginFrameLayout;
import io.belvinor.android.widget.slide.SlideLayout;

public final class TopicDetailBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final DimImageView dimImage;

  /**
   * Nested binding created by ToolbarBinding.bind from the child with R.id.layActionBar; its views
   * are reached through this object, not through fields here.
   */
  @NonNull
  public final ToolbarBinding innerBinding;

  /**
   * Same object as root, taken by casting rootView in bind.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TopicFloatingActionView floatingButton;

  @NonNull
  public final MinVerticalMarginFrameLayout marginFrameOne;

  @NonNull
  public final SlideLayout slideLayout;

  @NonNull
  public final MinVerticalMarginFrameLayout marginFrameTwo;

  @NonNull
  public final FrameLayout bottomFrame;

  private TopicDetailBinding2(@NonNull FrameLayout root, @NonNull DimImageView dimImage,
      @NonNull ToolbarBinding innerBinding, @NonNull FrameLayout frame,
      @NonNull TopicFloatingActionView floatingButton,
      @NonNull MinVerticalMarginFrameLayout marginFrameOne, @NonNull SlideLayout slideLayout,
      @NonNull MinVerticalMarginFrameLayout marginFrameTwo, @NonNull FrameLayout bottomFrame) {
    this.root = root;
    this.dimImage = dimImage;
    this.innerBinding = innerBinding;
    this.frame = frame;
    this.floatingButton = floatingButton;
    this.marginFrameOne = marginFrameOne;
    this.slideLayout = slideLayout;
    this.marginFrameTwo = marginFrameTwo;
    this.bottomFrame = bottomFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopicDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so the parent only supplies layout params. The addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.topic_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBg;
      DimImageView dimImage = ViewBindings.findChildViewById(rootView, id);
      if (dimImage == null) {
        break missingId;
      }

      id = R.id.layActionBar;
      // Found as a plain View because it is only passed on to ToolbarBinding.bind, which receives
      // the child itself, not rootView.
      View innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }
      ToolbarBinding innerBinding = ToolbarBinding.bind(innerView);

      // There is no lookup here: the root cast throws ClassCastException for a root that is not a
      // FrameLayout, before any later id is checked.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.layFloatingActionView;
      TopicFloatingActionView floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.layHeader;
      // marginFrameOne and marginFrameTwo share a type, so only their ids tell them apart:
      // R.id.layHeader here and R.id.laySlider below.
      MinVerticalMarginFrameLayout marginFrameOne = ViewBindings.findChildViewById(rootView, id);
      if (marginFrameOne == null) {
        break missingId;
      }

      id = R.id.laySlide;
      SlideLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.laySlider;
      MinVerticalMarginFrameLayout marginFrameTwo = ViewBindings.findChildViewById(rootView, id);
      if (marginFrameTwo == null) {
        break missingId;
      }

      id = R.id.layStatusContainer;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; id is not read on this path.
      return new TopicDetailBinding2((FrameLayout) rootView, dimImage, innerBinding, frame,
          floatingButton, marginFrameOne, slideLayout, marginFrameTwo, bottomFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
