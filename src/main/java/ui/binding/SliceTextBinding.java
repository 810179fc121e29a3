/*
 * Provides typed fields for the slice_text_2 layout: two SliceTextViews and a TextView inside a
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind resolves
 * the three ids in order and either returns a complete binding or throws a NullPointerException
 * naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SliceTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SliceTextView firstText;

  @NonNull
  public final SliceTextView secondText;

  /**
   * label is the plain TextView under tvThirdComment; the first two ids map to SliceTextView
   * fields.
   */
  @NonNull
  public final TextView label;

  private SliceTextBinding(@NonNull LinearLayout rootView, @NonNull SliceTextView firstText,
      @NonNull SliceTextView secondText, @NonNull TextView label) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slice_text_2, parent, false);
    if (attachToParent) {
      // Attaching is done after inflation, so this branch needs a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the throw below names the first missing view in the order
    // tvFirstComment, tvSecondComment, tvThirdComment.
    missingId: {
      id = R.id.tvFirstComment;
      SliceTextView firstText = (SliceTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvSecondComment;
      SliceTextView secondText = (SliceTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tvThirdComment;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes after all lookups succeed; a wrong root type
      // throws ClassCastException here.
      return new SliceTextBinding((LinearLayout) rootView, firstText, secondText, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
