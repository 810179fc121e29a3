/*
 * Gives typed access to the views of the activity_account_safety_verification layout. inflate
 * creates the view tree, and bind resolves six required children in a fixed order and hands them,
 * with the RelativeLayout root, to the private constructor. Because instances come only from bind,
 * every field is non-null; a missing child ends bind with an exception naming its id. Two of the
 * layout ids, tv_phone and tv_phone_not_use, use underscores, while their fields are tvPhone and
 * tvPhoneNotUse.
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

import com.weltatix.jike.business.account.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SafetyVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNotUse;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private SafetyVerificationBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBack,
      @NonNull TextView tvAction, @NonNull TextView tvPhone, @NonNull TextView tvPhoneNotUse,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.tvAction = tvAction;
    this.tvPhone = tvPhone;
    this.tvPhoneNotUse = tvPhoneNotUse;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SafetyVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent has to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_safety_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyVerificationBinding bind(@NonNull View rootView) {
    // Look up each required child view in turn; the first missing one ends the lookup.
    int id;
    // id lives outside the labeled block so the code after it knows which lookup failed. For
    // example, if tvPhone is absent, id holds R.id.tv_phone and the message shows that name.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // The layout id tv_phone differs in spelling from the tvPhone field it fills.
      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_not_use;
      TextView tvPhoneNotUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNotUse == null) {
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

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SafetyVerificationBinding((RelativeLayout) rootView, ivBack, tvAction, tvPhone,
          tvPhoneNotUse, tvSubtitle, tvTitle);
    }
    // Only reached through a break; getResourceName produces the package:type/name form of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
