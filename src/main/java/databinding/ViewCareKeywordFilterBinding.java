/*
 * Wraps the keyword filter view: a LinearLayout root with a row frame, a label, a ConstraintLayout
 * of actions and an add frame. Both inflate overloads end in bind, which checks the four children
 * in the order row, label, actions, layAdd and builds the binding only when all are found;
 * otherwise it throws with the resource name of the first one it missed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.view_care_keyword_filter. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ViewCareKeywordFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; bind casts the view it is given, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout row;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout actions;

  @NonNull
  public final FrameLayout layAdd;

  private ViewCareKeywordFilterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout row, @NonNull TextView label, @NonNull ConstraintLayout actions, @NonNull FrameLayout layAdd) {
    this.rootView = rootView;
    this.row = row;
    this.label = label;
    this.actions = actions;
    this.layAdd = layAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCareKeywordFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCareKeywordFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws on addView; the overload without a parent
    // avoids this by passing false.
    View root = inflater.inflate(R.layout.view_care_keyword_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCareKeywordFilterBinding bind(@NonNull View rootView) {
    // Set before each lookup; if both label and layAdd are absent the message names label, as the
    // later lookups never run.
    int id;
    missingId: {
      id = R.id.row;
      FrameLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.actions;
      ConstraintLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.layAdd;
      FrameLayout layAdd = ViewBindings.findChildViewById(rootView, id);
      if (layAdd == null) {
        break missingId;
      }

      return new ViewCareKeywordFilterBinding((LinearLayout) rootView, row, label, actions, layAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
