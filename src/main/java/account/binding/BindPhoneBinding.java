/*
 * Gives typed access to the views of the activity_bind_phone layout. inflate builds the view tree,
 * and bind finds five required children, including a PhoneCodeLoginView, then wraps them with the
 * ConstraintLayout root. Construction goes only through bind, so a returned binding never has a
 * null field; if a child is absent, bind throws NullPointerException naming that child's id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.business.account.R;
import com.weltatix.jike.business.account.ui.widget.PhoneCodeLoginView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PhoneCodeLoginView phoneCodeLoginView;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private BindPhoneBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull PhoneCodeLoginView phoneCodeLoginView, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.phoneCodeLoginView = phoneCodeLoginView;
    this.tvOtherLogin = tvOtherLogin;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the explicit addView below does it, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    // Look up each required child view in turn; the first missing one ends the lookup.
    int id;
    // The shared id variable records the most recent lookup, so a break from any step leaves it
    // pointing at the first missing view. For example, if tvOtherLogin is absent, the error names
    // R.id.tvOtherLogin.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.phoneCodeLoginView;
      // The found view is cast directly, so a view with this id of a different class throws
      // ClassCastException rather than reporting it as missing.
      PhoneCodeLoginView phoneCodeLoginView =
          (PhoneCodeLoginView) ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginView == null) {
        break missingId;
      }

      id = R.id.tvOtherLogin;
      TextView tvOtherLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout.
      return new BindPhoneBinding((ConstraintLayout) rootView, ivBack, phoneCodeLoginView,
          tvOtherLogin, tvSubtitle, tvTitle);
    }
    // Only reached through a break; the resource name, rather than the raw integer, is put in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
