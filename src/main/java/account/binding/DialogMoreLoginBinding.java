/*
 * Binds the dialog_more_login layout: a ConstraintLayout root, the two ImageViews ivQQLogin and
 * ivWeiboLogin, and a LoginAgreementView. Each inflate call goes through bind. bind resolves the
 * three children by id and constructs the binding only when none of them is missing.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.account.R;
import com.weltatix.jike.business.account.ui.widget.LoginAgreementView;

public final class DialogMoreLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQQLogin;

  @NonNull
  public final ImageView ivWeiboLogin;

  /**
   * Same LoginAgreementView type, under the same R.id.layAgreement id, as in ActivityLoginBinding.
   */
  @NonNull
  public final LoginAgreementView layAgreement;

  private DialogMoreLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQQLogin,
      @NonNull ImageView ivWeiboLogin, @NonNull LoginAgreementView layAgreement) {
    this.rootView = rootView;
    this.ivQQLogin = ivQQLogin;
    this.ivWeiboLogin = ivWeiboLogin;
    this.layAgreement = layAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent-derived layout params.
   */
  @NonNull
  public static DialogMoreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static DialogMoreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run ivQQLogin, ivWeiboLogin, then layAgreement. For example, if ivWeiboLogin is
    // missing, id equals R.id.ivWeiboLogin at the break and layAgreement is never searched.
    missingId: {
      id = R.id.ivQQLogin;
      ImageView ivQQLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQQLogin == null) {
        break missingId;
      }

      id = R.id.ivWeiboLogin;
      ImageView ivWeiboLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiboLogin == null) {
        break missingId;
      }

      id = R.id.layAgreement;
      LoginAgreementView layAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layAgreement == null) {
        break missingId;
      }

      return new DialogMoreLoginBinding((ConstraintLayout) rootView, ivQQLogin, ivWeiboLogin,
          layAgreement);
    }
    // The resource name of the missing id goes into the NullPointerException message; no partial
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
