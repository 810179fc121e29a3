/*
 * Binds login_agreement, whose views are placed straight into a parent supplied by the caller, and
 * finds a CheckBox and a SliceTextView among them. inflate adds the views to parent and then binds
 * parent itself, so getRoot returns that parent rather than a new view.
 */
package com.weltatix.jike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

/**
 * View binding for R.layout.login_agreement. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LoginAgreementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final SliceTextView agreement;

  private LoginAgreementBinding(@NonNull View rootView, @NonNull CheckBox checkbox, @NonNull SliceTextView agreement) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.agreement = agreement;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAgreementBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at run time because the annotation alone does not stop a null argument, and the
    // views have no root of their own without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when it is non-null, which it always is at this
    // point.
    inflater.inflate(R.layout.login_agreement, parent);
    // Lookups search all of parent's descendants, so a view already in parent with the same id
    // could be found instead of the one just added.
    return bind(parent);
  }

  @NonNull
  public static LoginAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.agreement;
      SliceTextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      return new LoginAgreementBinding(rootView, checkbox, agreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
