/*
 * Gives typed access to the views of the activity_account_login_by_password layout. inflate
 * creates the view tree, and bind looks up three required children, including a
 * PhonePasswordLoginView, then builds the binding around the LinearLayout root. Only bind
 * constructs instances, so the public fields are never null; if a child is absent, bind throws.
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
import com.weltatix.jike.business.account.ui.widget.PhonePasswordLoginView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginByPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PhonePasswordLoginView phonePasswordLoginView;

  @NonNull
  public final TextView tvRetrievePassword;

  private LoginByPasswordBinding(@NonNull LinearLayout root, @NonNull ImageView ivBack,
      @NonNull PhonePasswordLoginView phonePasswordLoginView,
      @NonNull TextView tvRetrievePassword) {
    this.root = root;
    this.ivBack = ivBack;
    this.phonePasswordLoginView = phonePasswordLoginView;
    this.tvRetrievePassword = tvRetrievePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment comes from the addView below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_login_by_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginByPasswordBinding bind(@NonNull View rootView) {
    // Look up each required child view in turn; the first missing one ends the lookup.
    int id;
    // Each step updates id before searching, so a break carries the id of the first missing child.
    // For example, if only tvRetrievePassword is absent, the message names
    // R.id.tvRetrievePassword.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.phonePasswordLoginView;
      // The direct cast throws ClassCastException if a view with this id is not a
      // PhonePasswordLoginView.
      PhonePasswordLoginView phonePasswordLoginView =
          (PhonePasswordLoginView) ViewBindings.findChildViewById(rootView, id);
      if (phonePasswordLoginView == null) {
        break missingId;
      }

      id = R.id.tvRetrievePassword;
      TextView tvRetrievePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LoginByPasswordBinding((LinearLayout) rootView, ivBack, phonePasswordLoginView,
          tvRetrievePassword);
    }
    // The failure path resolves the numeric id to a resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
