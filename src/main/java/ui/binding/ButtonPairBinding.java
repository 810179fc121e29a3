/*
 * Binds the button_pair layout to typed fields, either by inflating a new tree and handing it to
 * bind or by calling bind on a tree that already exists. bind finds the two image buttons and the
 * text view by id and keeps them, together with the root, in final fields. If any of them is
 * absent, it throws a NullPointerException naming the first id that could not be found.
 */
package ui.binding;

import com.weltatix.jike.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final TextView text;

  private ButtonPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent: the root gets no LayoutParams from a container and is
    // not added to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply LayoutParams without adding the view, and
    // the next lines add it only on request. This means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.button_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break leaves the missing one for the
    // message below. The return is the block's only other exit.
    missingId: {
      id = R.id.first_button;
      ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.first_button);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.second_button);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.button_text);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and a root of another type
      // throws ClassCastException.
      return new ButtonPairBinding((ConstraintLayout) rootView, firstButton, secondButton, text);
    }
    // Reached only through a break. For example, if second_button is absent, id is
    // R.id.second_button and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
