/*
 * Holds the root LinearLayout of fragment_edit_relationship_status and its three required
 * children. Both inflate overloads end in bind, which can also be called on a root inflated
 * elsewhere. bind checks the children in declaration order and builds the holder only when all of
 * them are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

/**
 * View binding for R.layout.fragment_edit_relationship_status. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentEditRelationshipStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradualLinearLayout gradualLayout;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final FrameLayout contentLayout;

  private FragmentEditRelationshipStatusBinding(@NonNull LinearLayout rootView, @NonNull GradualLinearLayout gradualLayout, @NonNull TextView tvText, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.gradualLayout = gradualLayout;
    this.tvText = tvText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRelationshipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditRelationshipStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root and not parent, and parent only
    // lends its layout params. When attachToParent is true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_edit_relationship_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditRelationshipStatusBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed. Example:
    // gradualLayout and tvText are found but contentLayout is absent, so id is R.id.contentLayout
    // and only that id is reported.
    missingId: {
      id = R.id.gradualLayout;
      GradualLinearLayout gradualLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradualLayout == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast runs after every lookup, so a missing child is reported before a root of the
      // wrong type would throw ClassCastException.
      return new FragmentEditRelationshipStatusBinding((LinearLayout) rootView, gradualLayout, tvText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
