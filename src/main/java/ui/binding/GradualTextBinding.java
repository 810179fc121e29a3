/*
 * Binds the gradual_text layout: a GradualLinearLayout root holding a LinearLayout and two
 * TextViews. inflate creates the tree and hands it to bind, after adding it to a parent when
 * attachToRoot is set. bind checks gradualMask, tvTag and tvTitle in that order and throws at the
 * first absent one, so a returned binding always has all four views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class GradualTextBinding implements ViewBinding {
  private final GradualLinearLayout rootLayout;

  /**
   * Looked up under R.id.gradualMask and cast to LinearLayout; in this layout that id must belong
   * to a LinearLayout or a subclass.
   */
  public final LinearLayout linearLayout;

  public final TextView textOne;

  public final TextView textTwo;

  private GradualTextBinding(GradualLinearLayout rootLayout,
      LinearLayout linearLayout, TextView textOne, TextView textTwo) {
    this.rootLayout = rootLayout;
    this.linearLayout = linearLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  public GradualLinearLayout getRoot() {
    return rootLayout;
  }

  public static GradualTextBinding bind(View rootView) {
    int id;
    // For example, if only tvTitle is absent, the first two lookups succeed, the third breaks with
    // id equal to R.id.tvTitle, and the exception message names that resource.
    missingId: {
      id = R.id.gradualMask;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The root is cast to GradualLinearLayout before it is stored; a root of any other type
      // throws ClassCastException.
      return new GradualTextBinding((GradualLinearLayout) rootView, linearLayout, textOne,
          textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GradualTextBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static GradualTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches the view itself; attachToRoot true with a null root throws at
    // addView.
    View view = inflater.inflate(R.layout.gradual_text, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
