/*
 * Gives typed access to the five child views of the media item layout, whose root is a
 * FrameLayout. inflate creates the view tree and passes it to bind. bind looks up each view by id,
 * stops at the first absent one and throws a NullPointerException naming it; otherwise it builds
 * the immutable binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Looked up under R.id.ivBack.
   */
  @NonNull
  public final ImageView imageA;

  /**
   * Looked up under R.id.ivIcon.
   */
  @NonNull
  public final ImageView imageB;

  /**
   * Found under R.id.layContainer, so the layout's view with that id must be a
   * GradualLinearLayout.
   */
  @NonNull
  public final GradualLinearLayout contentLayout;

  @NonNull
  public final TextView captionText;

  private MediaItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView imageA, @NonNull ImageView imageB,
      @NonNull GradualLinearLayout contentLayout, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.container = container;
    this.imageA = imageA;
    this.imageB = imageB;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it.
   * The root is added before bind, so the binding refers to an attached view.
   */
  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root. Any other type makes the cast in the final constructor call fail,
   * but only after all five lookups have succeeded.
   */
  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // A null lookup leaves the sought id in id and jumps past the return. With ivIcon missing, for
    // example, gradualMask and ivBack pass and the message names ivIcon.
    missingId: {
      id = R.id.gradualMask;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.layContainer;
      GradualLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new MediaItemBinding((FrameLayout) rootView, container, imageA, imageB, contentLayout,
          captionText);
    }
    // getResourceName turns the integer id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
