/*
 * Binds the gradual_info layout, whose root is a GradualLinearLayout holding a ConstraintLayout,
 * an ImageView and two TextViews. inflate creates the tree, optionally adds it to a parent and
 * calls bind. bind resolves each child by id in a fixed order and either returns a binding with
 * all five views or throws with the resource name of the first child not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class GradualInfoBinding implements ViewBinding {
  private final GradualLinearLayout rootLayout;

  /**
   * The view found under R.id.gradualMask, cast to ConstraintLayout; a child with that id of
   * another type throws ClassCastException.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView imageView;

  public final TextView textOne;

  public final TextView textTwo;

  private GradualInfoBinding(GradualLinearLayout rootLayout,
      ConstraintLayout contentLayout, ImageView imageView,
      TextView textOne, TextView textTwo) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  public GradualLinearLayout getRoot() {
    return rootLayout;
  }

  public static GradualInfoBinding bind(View rootView) {
    int id;
    // For example, with gradualMask and ivPic present but tvStatus absent, the break happens with
    // id equal to R.id.tvStatus. tvTitle is not searched, and the message names tvStatus.
    missingId: {
      id = R.id.gradualMask;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The root cast requires a GradualLinearLayout root; the same view is returned by getRoot.
      return new GradualInfoBinding((GradualLinearLayout) rootView, contentLayout, imageView,
          textOne, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GradualInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GradualInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params only. Attaching happens at addView below, which needs a
    // non-null root when attachToRoot is true.
    View view = inflater.inflate(R.layout.gradual_info, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
