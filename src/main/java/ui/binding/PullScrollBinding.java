/*
 * Binds the pull_scroll layout, whose root is a PullScrollLayout, to five required children: two
 * ImageViews, two LinearLayouts and a NestedScrollView. inflate creates the layout and hands the
 * root to bind. bind looks up the children by ID in a fixed order and returns a complete binding,
 * or throws a NullPointerException naming the first ID it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.PullScrollLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PullScrollBinding implements ViewBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  private final PullScrollLayout rootView;

  /**
   * The parameter order is the lookup order in bind, which differs from both the field
   * declarations and the assignment order below. Each pair of ImageViews and LinearLayouts can be
   * swapped without a compile error.
   */
  private PullScrollBinding(@NonNull PullScrollLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView coverImage, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout topContainer, @NonNull NestedScrollView scrollView) {
    // The assignments pair each parameter with its field by name, so their order has no effect.
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomContainer = bottomContainer;
    this.coverImage = coverImage;
    this.scrollView = scrollView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public PullScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives only layout parameters. Attaching happens in addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pull_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullScrollBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw after this block, and id names which view it was.
    missingId: {
      id = R.id.iv_create;
      // iv_create fills backgroundImage and iv_guoguo fills coverImage. Fields follow position,
      // not names.
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_guoguo;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.laySettings;
      // laySettings fills bottomContainer and pull_footer fills topContainer. The names and IDs do
      // not line up, so the mapping has to be read from these lookups.
      LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.pull_footer;
      LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.pull_target;
      // pull_target must be a NestedScrollView, or the cast throws ClassCastException instead of
      // the missing-view error.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // bind accepts only a root that is a PullScrollLayout, because of this cast.
      return new PullScrollBinding((PullScrollLayout) rootView, backgroundImage, coverImage,
          bottomContainer, topContainer, scrollView);
    }
    // The ID left in id becomes a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
