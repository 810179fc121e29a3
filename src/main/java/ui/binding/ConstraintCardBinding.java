/*
 * Binds the views of the constraint_card layout, which is inflated straight into a caller-supplied
 * parent. That parent then serves as the binding's root. inflate adds the layout's views to the
 * parent and runs bind on the parent. bind looks up gradualMask, ivAction, tvFilterDesc and
 * tvFilterTitle in order and stores them as contentLayout, avatar, nameText and subtitleText.
 * Unlike most bindings, this one has no overload without a parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import java.util.Objects;

public final class ConstraintCardBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received, not a view the layout
   * created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  private ConstraintCardBinding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", because the layout has
    // no container of its own to inflate into.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. No addView call is needed.
    inflater.inflate(R.layout.constraint_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before every lookup, so a break leaves it holding the first ID that was not
    // found. For example, if the first two views exist but tvFilterDesc does not, the message
    // names tvFilterDesc.
    missingId: {
      id = R.id.gradualMask;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvFilterDesc;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvFilterTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ConstraintCardBinding(rootView, contentLayout, avatar, nameText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
