/*
 * Keeps typed references to four required views of the gradual2 layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, which is the only place instances are made.
 * bind looks up each view by ID in a fixed order and returns a full binding. If a view is missing,
 * it throws a NullPointerException that names the first ID it could not find.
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

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradualBinding2 implements ViewBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final GradualLinearLayout gradualContainer;

  @NonNull
  public final TextView label;

  @NonNull
  private final FrameLayout rootView;

  /**
   * The parameters follow bind's lookup order. avatar and badge are both ImageViews, so swapping
   * them in the call would still compile but would wire the wrong views.
   */
  private GradualBinding2(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView badge, @NonNull GradualLinearLayout gradualContainer,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.gradualContainer = gradualContainer;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradualBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradualBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, and parent is used only for layout parameters.
    // Attaching with addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.gradual2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradualBinding2 bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block and lands on the throw after it.
    missingId: {
      id = R.id.ivGift;
      // ivGift fills avatar and ivGiftBackground fills badge. Fields map by position, not by ID
      // name.
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivGiftBackground;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.layGradual;
      // This cast is checked only at runtime. A view with this ID that is not a
      // GradualLinearLayout raises ClassCastException here instead of the missing-view error.
      GradualLinearLayout gradualContainer = (GradualLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gradualContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new GradualBinding2((FrameLayout) rootView, avatar, badge, gradualContainer, label);
    }
    // id still holds the lookup that failed, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
