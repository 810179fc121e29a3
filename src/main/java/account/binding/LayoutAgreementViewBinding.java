/*
 * Binds a layout that is inflated straight into an existing parent, so the parent itself serves as
 * the root rather than a view created by inflation. inflate adds the layout_agreement_view content
 * to parent and then calls bind on parent, which finds cbAgree and tvText beneath it.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.account.R;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class LayoutAgreementViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the content was inflated into; bind
   * stores it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final SliceTextView tvText;

  private LayoutAgreementViewBinding(@NonNull View rootView, @NonNull CheckBox cbAgree,
      @NonNull SliceTextView tvText) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload; there is no detached variant, so a parent is always
   * required.
   */
  @NonNull
  public static LayoutAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime guard is needed because @NonNull is only an annotation and does not stop a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the content to parent, which is
    // why bind is given parent.
    inflater.inflate(R.layout.layout_agreement_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAgreementViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tvText;
      SliceTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // No cast here: rootView is stored exactly as given.
      return new LayoutAgreementViewBinding(rootView, cbAgree, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
