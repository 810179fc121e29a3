/*
 * Gives typed access to the text_switcher_pair layout, whose root must be a ConstraintLayout. bind
 * finds two TextSwitchers, under tvMonth and tvYear, and stores them as primarySwitcher and
 * secondarySwitcher. Both inflate overloads finish in bind. bind can also wrap a root the caller
 * inflated. If either switcher is missing, bind throws.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class TextSwitcherPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID tvMonth. The lookup's result is assigned to a TextSwitcher, so
   * that view must be a TextSwitcher.
   */
  @NonNull
  public final TextSwitcher primarySwitcher;

  @NonNull
  public final TextSwitcher secondarySwitcher;

  private TextSwitcherPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextSwitcher primarySwitcher, @NonNull TextSwitcher secondarySwitcher) {
    this.rootView = rootView;
    this.primarySwitcher = primarySwitcher;
    this.secondarySwitcher = secondarySwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSwitcherPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSwitcherPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only provides layout params. The addView call
    // below attaches the root when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.text_switcher_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSwitcherPairBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the switcher that was missing. For
    // example, it names tvYear if tvMonth was found but tvYear was not.
    missingId: {
      id = R.id.tvMonth;
      TextSwitcher primarySwitcher = ViewBindings.findChildViewById(rootView, id);
      if (primarySwitcher == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextSwitcher secondarySwitcher = ViewBindings.findChildViewById(rootView, id);
      if (secondarySwitcher == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new TextSwitcherPairBinding((ConstraintLayout) rootView, primarySwitcher,
          secondarySwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
