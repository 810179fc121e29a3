/*
 * Exposes the views of the input_bar layout: an EditText, three ImageViews, a nested LinearLayout,
 * a Space and a TextView, all under a LinearLayout root. bind walks the seven ids in a fixed order
 * and throws NullPointerException with the first missing id's resource name. Both inflate
 * overloads only build the tree and then call bind, so they fail the same way.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

public final class InputBarBinding implements ViewBinding {
  /**
   * A LinearLayout child found under the container id. It is separate from the root LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final ImageView imageC;

  @NonNull
  public final TextView label;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Space draws nothing, but it is bound like any other child and must exist for bind to succeed.
   */
  @NonNull
  public final Space spacer;

  private InputBarBinding(@NonNull LinearLayout rootLayout, @NonNull EditText input,
      @NonNull ImageView imageA, @NonNull ImageView imageB, @NonNull ImageView imageC,
      @NonNull LinearLayout container, @NonNull Space spacer, @NonNull TextView label) {
    this.rootLayout = rootLayout;
    this.input = input;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.container = container;
    this.spacer = spacer;
    this.label = label;
  }

  @NonNull
  public static InputBarBinding bind(@NonNull View view) {
    int id;
    // Seven lookups share one id variable, reset before each, so the failure message needs no
    // per-view branch.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(view, R.id.input);
      if (input == null) {
        break missingId;
      }

      id = R.id.imageA;
      ImageView imageA = ViewBindings.findChildViewById(view, R.id.imageA);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.imageB;
      ImageView imageB = ViewBindings.findChildViewById(view, R.id.imageB);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.imageC;
      ImageView imageC = ViewBindings.findChildViewById(view, R.id.imageC);
      if (imageC == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(view, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(view, R.id.spacer);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(view, R.id.label);
      if (label == null) {
        break missingId;
      }

      // Argument order must match the constructor, which takes input before the images and the
      // container. Swapping two same-typed ImageViews would compile but bind the wrong views.
      return new InputBarBinding((LinearLayout) view, input, imageA, imageB, imageC, container,
          spacer, label);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, attaching happens after inflation, using layout params derived
    // from parent.
    View view = inflater.inflate(R.layout.input_bar, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
