/*
 * Gives typed access to the keypad layout: a LinearLayout root holding ten Buttons and one
 * EditText. inflate builds the tree from R.layout.keypad and passes its root to bind. bind
 * resolves the eleven children in a fixed order, then hands them with the root to the private
 * constructor. The first absent id stops bind with a NullPointerException naming it. The root is
 * stored twice, as root and as container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class KeypadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button button10;

  @NonNull
  public final EditText input;

  /**
   * Same object as root: bind casts rootView for both, so changes made through container show up
   * through getRoot.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Private, and called only from bind once every child has been found; the thirteen views are
   * stored as given.
   */
  private KeypadBinding(@NonNull LinearLayout root, @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button3, @NonNull Button button4, @NonNull Button button5,
      @NonNull Button button6, @NonNull Button button7, @NonNull Button button8,
      @NonNull Button button9, @NonNull Button button10, @NonNull EditText input,
      @NonNull LinearLayout container) {
    this.root = root;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.input = input;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is fixed to false here and done by the addView below, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The button fields follow the lookup order: button1 is R.id.btnClockTick and button10 is
   * R.id.btnVirtualKeyRelease. R.id.etVibrateDuration comes last, as input.
   */
  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClockTick;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      // A null here, or at any later check, skips the remaining lookups, and id still holds the
      // failed id for the message.
      if (button1 == null) {
        break missingId;
      }

      id = R.id.btnContextClick;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.btnKeyboardPress;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.btnKeyboardRelease;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.btnKeyboardTap;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.btnLongPress;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.btnTestVibrate;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.btnTextHandleMove;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.btnVirtualKey;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.btnVirtualKeyRelease;
      Button button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = R.id.etVibrateDuration;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // There is no lookup for container: it is the root cast to LinearLayout, which throws
      // ClassCastException if the root is of another type.
      LinearLayout container = (LinearLayout) rootView;

      return new KeypadBinding((LinearLayout) rootView, button1, button2, button3, button4, button5,
          button6, button7, button8, button9, button10, input, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
