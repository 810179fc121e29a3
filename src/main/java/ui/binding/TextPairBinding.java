/*
 * Binds the text_pair layout by inflating it into a required parent and then binding that parent,
 * so getRoot returns the parent. bind finds two text views, with IDs tvDay then tvMonth, and
 * throws NullPointerException naming the first one that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltatix.jike.R;
import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding implements ViewBinding {
  /**
   * A plain View because the root is whichever view was passed to bind.
   */
  private final View rootView;

  public final TextView firstText;

  public final TextView secondText;

  private TextPairBinding(View rootView, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // parent is non-null here, so this inflate call attaches the views to it. The return value is
    // not needed because parent is bound next.
    inflater.inflate(R.layout.text_pair, parent);
    return bind(parent);
  }

  public static TextPairBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvDay;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TextPairBinding(rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
