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

/**
 * Binding for a LinearLayout root with two required TextView children.
 */
public final class TwoTextBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlainContent;

  @NonNull
  public final TextView tvPlainTime;

  private TwoTextBinding3(@NonNull LinearLayout rootView, @NonNull TextView tvPlainContent,
      @NonNull TextView tvPlainTime) {
    this.rootView = rootView;
    this.tvPlainContent = tvPlainContent;
    this.tvPlainTime = tvPlainTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view, not parent, is returned and bound. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(2131558717, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding3 bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // tvPlainContent is checked before tvPlainTime, so when both are missing only tvPlainContent's id is
    // reported.
    missingId: {
      id = 2131363484;
      TextView tvPlainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPlainContent == null) {
        break missingId;
      }

      id = 2131363485;
      TextView tvPlainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlainTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TwoTextBinding3((LinearLayout) rootView, tvPlainContent, tvPlainTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
