/*
 * Binds fragment_personalized_recommendation, whose LinearLayout root must contain a LinearLayout
 * with id layContainer. The holder exposes only the root and that child; any other views stay
 * reachable only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.fragment_personalized_recommendation. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentPersonalizedRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found below the root. The lookup never matches the root itself, because
   * it searches only the root's children.
   */
  @NonNull
  public final LinearLayout layContainer;

  private FragmentPersonalizedRecommendationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layContainer) {
    this.rootView = rootView;
    this.layContainer = layContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout's root, not parent, comes back because attachToRoot is false; parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_personalized_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedRecommendationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layContainer;
      // With one child, the only failure is a missing layContainer. In that case id is
      // R.id.layContainer, and bind throws before the LinearLayout cast on the root.
      LinearLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      return new FragmentPersonalizedRecommendationBinding((LinearLayout) rootView, layContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
