/*
 * Gives typed access to the views of the activity_account_input_dynamic_code layout. inflate
 * builds the view tree, and bind looks up five required children by id and passes them, with the
 * LinearLayout root, to the private constructor. Because bind is the only way to create an
 * instance, every field is non-null once an object exists; if any child is absent, bind throws
 * instead of returning.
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
import com.weltatix.jike.business.account.ui.widget.VerifyCodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInputDynamicCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  private ActivityInputDynamicCodeBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivBack,
      @NonNull TextView tvFeedback,
      @NonNull TextView tvResend,
      @NonNull TextView tvSubtitle,
      @NonNull VerifyCodeView verifyCodeView) {
    this.root = root;
    this.ivBack = ivBack;
    this.tvFeedback = tvFeedback;
    this.tvResend = tvResend;
    this.tvSubtitle = tvSubtitle;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityInputDynamicCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputDynamicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach step is done by addView below, so
    // parent only supplies layout params here; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_account_input_dynamic_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputDynamicCodeBinding bind(@NonNull View rootView) {
    // Look up each required child view in turn; the first missing one ends the lookup.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed. For example, if tvResend is absent, id is R.id.tvResend and the message names that
    // resource.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      VerifyCodeView verifyCodeView = (VerifyCodeView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityInputDynamicCodeBinding((LinearLayout) rootView, ivBack, tvFeedback,
          tvResend, tvSubtitle, verifyCodeView);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
