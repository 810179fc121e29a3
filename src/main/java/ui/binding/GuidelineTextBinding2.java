/*
 * Binds the guideline_text2 layout, a ConstraintLayout root with four required children: a
 * Guideline, two TextViews and one plain View. inflate creates the layout and passes its root to
 * bind. bind finds each child by ID in a fixed order and either returns a full binding or throws a
 * NullPointerException naming the first ID it did not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class GuidelineTextBinding2 implements ViewBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The parameter order matches bind's lookup order, not the field declaration order. titleText
   * and subtitleText share a type, so swapping them would compile unnoticed.
   */
  private GuidelineTextBinding2(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelineTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters. The addView below attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.guideline_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineTextBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the throw below. id keeps the ID of the view that was not found.
    missingId: {
      id = R.id.centerLine;
      // centerLine fills guideline. A layout missing it fails binding, even though a guideline
      // draws nothing.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvGift;
      // tvGift fills titleText and tvSpecialGift fills subtitleText, by position rather than by
      // name.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSpecialGift;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.viewAnim;
      // divider is kept as a plain View, so any view type with ID viewAnim satisfies this check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GuidelineTextBinding2((ConstraintLayout) rootView, guideline, titleText,
          subtitleText, divider);
    }
    // The resource name of the failing ID becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
