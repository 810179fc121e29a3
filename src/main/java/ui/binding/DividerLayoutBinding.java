/*
 * Binds the divider_layout tree, whose root is a ConstraintLayout, into typed fields, including a
 * nested CommentInputBinding for an included section. inflate builds the tree and passes it to
 * bind. bind finds each child by id in order and delegates the included view to
 * CommentInputBinding.bind. It throws naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.kit.hihealth.R;

public final class DividerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout row;

  /**
   * Holds a binding for the view with id layInput rather than the view itself, so that section's
   * children are reached through this object.
   */
  @NonNull
  public final CommentInputBinding actions;

  @NonNull
  public final TextView label;

  private DividerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout frame, @NonNull LinearLayout row, @NonNull CommentInputBinding actions,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.frame = frame;
    this.row = row;
    this.actions = actions;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here; only attachToParent true requires one.
    View root = inflater.inflate(R.layout.divider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layAdd;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.layCell;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.layInput;
      // Fetched as a plain View because it is only passed on to CommentInputBinding.bind, not
      // stored.
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // Runs before tvTitle is looked up, so anything CommentInputBinding.bind raises for the
      // included view comes out before a missing tvTitle could be reported.
      CommentInputBinding binding_actions = CommentInputBinding.bind(actions);

      id = R.id.tvTitle;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new DividerLayoutBinding((ConstraintLayout) rootView, divider, frame, row,
          binding_actions, label);
    }
    // For example, when layCell is absent, id still holds that id and the message ends with its
    // resource name in package:id/layCell form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
