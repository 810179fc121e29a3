/*
 * Binds the activity_reset_password layout: a RelativeLayout root plus four children, one of them
 * the custom PhonePasswordLoginView. Each inflate call routes to bind. bind finds ivBack,
 * passwordInputView, tvSubtitle and tvTitle under the root and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.account.R;
import com.weltatix.jike.business.account.ui.widget.PhonePasswordLoginView;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PhonePasswordLoginView passwordInputView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull PhonePasswordLoginView passwordInputView, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.passwordInputView = passwordInputView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; it is the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; parent only contributes layout params unless
   * attachToParent is true. A null parent combined with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The id is spelled password_input_view in the resources, even though the field is named
      // passwordInputView.
      id = R.id.password_input_view;
      PhonePasswordLoginView passwordInputView = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityResetPasswordBinding((RelativeLayout) rootView, ivBack,
          passwordInputView, tvSubtitle, tvTitle);
    }
    // id still holds the value set just before the failed lookup. For example, it is
    // R.id.tvSubtitle when only that view is absent, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
