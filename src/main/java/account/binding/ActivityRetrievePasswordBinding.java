/*
 * Binds the activity_retrieve_password layout, whose RelativeLayout root holds the ImageView
 * ivBack and a PhoneCodeLoginView. Both inflate overloads hand the new root to bind. bind requires
 * both children and throws a NullPointerException naming whichever one it finds missing first.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.account.R;
import com.weltatix.jike.business.account.ui.widget.PhoneCodeLoginView;

public final class ActivityRetrievePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A custom widget from the account ui package; this binding only holds the reference and does
   * not configure it.
   */
  @NonNull
  public final PhoneCodeLoginView phoneCodeLoginView;

  private ActivityRetrievePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull PhoneCodeLoginView phoneCodeLoginView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.phoneCodeLoginView = phoneCodeLoginView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with parent.addView, so parent must be non-null
   * in that case.
   */
  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // There are two lookups, run in order. If both children are absent, the break happens at
    // ivBack, and that id is the one reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginView;
      PhoneCodeLoginView phoneCodeLoginView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivityRetrievePasswordBinding((RelativeLayout) rootView, ivBack,
          phoneCodeLoginView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
