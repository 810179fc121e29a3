/*
 * Gives typed access to the views of the activity_account_login_by_dynamic_code layout. inflate
 * creates the view tree, and bind resolves three required children, including a PhoneInputView,
 * and pairs them with the LinearLayout root. Instances come only from bind, so all fields are
 * non-null; if a child is absent, bind throws.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.business.account.R;
import com.weltatix.jike.business.account.ui.widget.PhoneInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginByDynamicCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PhoneInputView phoneInputView;

  @NonNull
  public final TextView tvLoginWithPhonePassword;

  private LoginByDynamicCodeBinding(@NonNull LinearLayout root, @NonNull ImageView ivBack,
      @NonNull PhoneInputView phoneInputView, @NonNull TextView tvLoginWithPhonePassword) {
    this.root = root;
    this.ivBack = ivBack;
    this.phoneInputView = phoneInputView;
    this.tvLoginWithPhonePassword = tvLoginWithPhonePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginByDynamicCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginByDynamicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is handled below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_login_by_dynamic_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginByDynamicCodeBinding bind(@NonNull View rootView) {
    // Look up each required child view in turn; the first missing one ends the lookup.
    int id;
    // Keeping id outside the block lets the failure path report whichever lookup broke out. For
    // example, if phoneInputView is absent, id is R.id.phoneInputView.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.phoneInputView;
      PhoneInputView phoneInputView = (PhoneInputView) ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.tvLoginWithPhonePassword;
      TextView tvLoginWithPhonePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithPhonePassword == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout for this cast to succeed.
      return new LoginByDynamicCodeBinding((LinearLayout) rootView, ivBack, phoneInputView,
          tvLoginWithPhonePassword);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
