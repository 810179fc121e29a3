/*
 * Binds the gradual_story layout, whose GradualRelativeLayout root holds a ConstraintLayout, three
 * ImageViews and three TextViews. inflate builds the tree, adds it to a parent only when asked and
 * passes it to bind. bind resolves seven children by id in a fixed order, from gradualMask through
 * tvName. It returns a binding only if all are found, otherwise it throws with the resource name
 * of the first that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class GradualStoryBinding implements ViewBinding {
  private final GradualRelativeLayout rootLayout;

  /**
   * Found under R.id.gradualMask and cast to ConstraintLayout, so the view with that id in this
   * layout must be a ConstraintLayout or a subclass.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  private GradualStoryBinding(GradualRelativeLayout rootLayout,
      ConstraintLayout contentLayout, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, TextView textOne,
      TextView textTwo, TextView textThree) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  public GradualRelativeLayout getRoot() {
    return rootLayout;
  }

  public static GradualStoryBinding bind(View rootView) {
    int id;
    // Each id is assigned immediately before its lookup, and each null check breaks out of the
    // block. When the break happens, id always refers to the view that was just missing. For
    // example, if ivPicBackground is absent, the four lookups before it succeed, the three after
    // it are skipped, and the exception names R.id.ivPicBackground.
    missingId: {
      id = R.id.gradualMask;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivBrand;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.ivPicBackground;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // All seven child references are non-null here. The root cast throws ClassCastException for
      // a root that is not a GradualRelativeLayout.
      return new GradualStoryBinding((GradualRelativeLayout) rootView, contentLayout, imageOne,
          imageTwo, imageThree, textOne, textTwo, textThree);
    }
    // Resolving the name needs the root's Resources; getResourceName throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GradualStoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GradualStoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflated with attachToRoot false so the parent only shapes the layout params; addView below
    // performs the attach, and a null root with attachToRoot true fails there.
    View view = inflater.inflate(R.layout.gradual_story, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
