/*
 * Gives typed access to the linear_card_2 layout, whose root must be a LinearLayout. bind looks up
 * dividerLine, lay_choose, tv_letter_title and tvName in that order. It stores them as divider,
 * gradualLayout, titleText and subtitleText. Callers reach bind through either inflate overload or
 * call it on a root they inflated themselves. If any ID cannot be found, bind throws. A returned
 * binding therefore always has all four fields set.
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
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class LinearCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as GradualLinearLayout, so the lookup under lay_choose must resolve to that class or a
   * subclass for the assignment to succeed.
   */
  @NonNull
  public final GradualLinearLayout gradualLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private LinearCardBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull GradualLinearLayout gradualLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.gradualLayout = gradualLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only provides layout params. When
    // attachToParent is true, the addView call below attaches the root, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.linear_card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first ID that was
    // missing. For example, it names tv_letter_title if dividerLine and lay_choose were found but
    // tv_letter_title was not.
    missingId: {
      id = R.id.dividerLine;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lay_choose;
      GradualLinearLayout gradualLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradualLayout == null) {
        break missingId;
      }

      id = R.id.tv_letter_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new LinearCardBinding((LinearLayout) rootView, divider, gradualLayout, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
