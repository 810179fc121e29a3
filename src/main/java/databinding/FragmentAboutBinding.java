/*
 * Binds the about screen's AnimatedLogoView and title text under a LinearLayout root. inflate
 * builds the tree and hands it to bind, which looks up the logo first, then the title, and throws
 * naming the first one it cannot find.
 */
package databinding;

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
import com.weltatix.jike.view.widget.AnimatedLogoView;

/**
 * View binding for R.layout.fragment_about. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AnimatedLogoView, so a view of another class under this id fails with
   * ClassCastException at the lookup, not with the missing-view error.
   */
  @NonNull
  public final AnimatedLogoView ivIcon;

  @NonNull
  public final TextView titleView;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull AnimatedLogoView ivIcon, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and false.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so bind receives the layout's own root and its LinearLayout cast holds.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      AnimatedLogoView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, ivIcon, titleView);
    }
    // If titleView is missing, id here is R.id.titleView and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
