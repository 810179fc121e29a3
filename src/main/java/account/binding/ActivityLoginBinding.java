/*
 * Holds typed references to the root ConstraintLayout and the ten id-bearing children of the
 * activity_login layout, so callers can reach them without doing their own lookups. Both inflate
 * overloads end in bind. bind resolves every child from the root and calls the private constructor
 * only once all ten are found; otherwise it throws a NullPointerException naming the first missing
 * id. The binding has no mutable state, because every field is final and set once in the
 * constructor.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.account.R;
import com.weltatix.jike.business.account.ui.widget.LoginAgreementView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, and bind casts the
   * view it is given to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMoreArrow;

  @NonNull
  public final LoginAgreementView layAgreement;

  @NonNull
  public final FrameLayout layPhoneLogin;

  @NonNull
  public final FrameLayout layWechatLogin;

  /**
   * paddingEnd and paddingStart are Guideline children of the root; they are looked up and
   * required exactly like the visible children.
   */
  @NonNull
  public final Guideline paddingEnd;

  @NonNull
  public final Guideline paddingStart;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvMoreLogin;

  /**
   * Only bind calls this constructor, and only after every argument has been found non-null, so no
   * field of a built binding holds null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMoreArrow,
      @NonNull LoginAgreementView layAgreement, @NonNull FrameLayout layPhoneLogin,
      @NonNull FrameLayout layWechatLogin, @NonNull Guideline paddingEnd,
      @NonNull Guideline paddingStart, @NonNull TextView tvHelp, @NonNull TextView tvMoreLogin) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivMoreArrow = ivMoreArrow;
    this.layAgreement = layAgreement;
    this.layPhoneLogin = layPhoneLogin;
    this.layWechatLogin = layWechatLogin;
    this.paddingEnd = paddingEnd;
    this.paddingStart = paddingStart;
    this.tvHelp = tvHelp;
    this.tvMoreLogin = tvMoreLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can supply the root's layout params; attachment is
   * done separately with addView. If attachToParent is true, parent must not be null, because
   * addView is then called on it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, otherwise the cast in the constructor call throws
   * ClassCastException after all ten lookups have succeeded.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id always holds the id of the lookup just attempted, so after a break it names the missing
    // view. Lookup order decides the report when several views are absent: with ivLogo and tvHelp
    // both gone, the break comes at ivLogo and only that id is reported.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMoreArrow;
      ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.layAgreement;
      LoginAgreementView layAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layAgreement == null) {
        break missingId;
      }

      id = R.id.layPhoneLogin;
      FrameLayout layPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (layPhoneLogin == null) {
        break missingId;
      }

      id = R.id.layWechatLogin;
      FrameLayout layWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (layWechatLogin == null) {
        break missingId;
      }

      id = R.id.paddingEnd;
      Guideline paddingEnd = ViewBindings.findChildViewById(rootView, id);
      if (paddingEnd == null) {
        break missingId;
      }

      id = R.id.paddingStart;
      Guideline paddingStart = ViewBindings.findChildViewById(rootView, id);
      if (paddingStart == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvMoreLogin;
      TextView tvMoreLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLogin == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, ivBg, ivLogo, ivMoreArrow,
          layAgreement, layPhoneLogin, layWechatLogin, paddingEnd, paddingStart, tvHelp,
          tvMoreLogin);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
