/*
 * Binds the ratio_gradual layout, whose LinearLayout root holds a RatioView, a RatioImageView, a
 * GradualRelativeLayout and two TextViews. Both inflate overloads inflate the layout detached and
 * only call addView when attachToParent is true, then pass the root to bind. bind fetches five ids
 * in a fixed sequence and stores each typed view. The first id it cannot find ends bind with a
 * NullPointerException carrying that id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;
import com.weltatix.jike.library.widget.view.RatioImageView;
import com.weltatix.jike.library.widget.view.RatioView;

public final class RatioGradualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id gradualMask.
   */
  @NonNull
  public final RatioView ratioView;

  /**
   * Filled from ivPic. gradualLayout comes from layPic.
   */
  @NonNull
  public final RatioImageView ratioImage;

  @NonNull
  public final GradualRelativeLayout gradualLayout;

  /**
   * Filled from tvAddress. secondText comes from tvName.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private RatioGradualBinding(@NonNull LinearLayout rootView, @NonNull RatioView ratioView,
      @NonNull RatioImageView ratioImage, @NonNull GradualRelativeLayout gradualLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.ratioView = ratioView;
    this.ratioImage = ratioImage;
    this.gradualLayout = gradualLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioGradualBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatioGradualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects.
    // Attaching is done below only on request.
    View root = inflater.inflate(R.layout.ratio_gradual, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return RatioGradualBinding.bind(root);
  }

  @NonNull
  public static RatioGradualBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each lookup is cast to its field type. Example: if ivPic is absent, only gradualMask has
    // been found, id is R.id.ivPic, and the break skips the return.
    missingId: {
      id = R.id.gradualMask;
      RatioView ratioView = ViewBindings.findChildViewById(rootView, R.id.gradualMask);
      if (ratioView == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RatioImageView ratioImage = ViewBindings.findChildViewById(rootView, R.id.ivPic);
      if (ratioImage == null) {
        break missingId;
      }

      id = R.id.layPic;
      GradualRelativeLayout gradualLayout = ViewBindings.findChildViewById(rootView, R.id.layPic);
      if (gradualLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.tvAddress);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (secondText == null) {
        break missingId;
      }

      return new RatioGradualBinding((LinearLayout) rootView, ratioView, ratioImage, gradualLayout,
          firstText, secondText);
    }
    // Reached only through a break, so id is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
