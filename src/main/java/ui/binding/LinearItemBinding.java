/*
 * Binds the linear_item layout: a FrameLayout root holding a LinearLayout, an icon, a label and
 * two plain views. inflate creates the tree, and bind resolves the five children in declared
 * order. The binding is built only when every child is found; otherwise bind throws
 * NullPointerException naming the first absent id. The class only reads views and sets no
 * listeners or content.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class LinearItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Typed as plain View, so a view of any class under vRadioBorder satisfies this lookup.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  private LinearItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout content,
      @NonNull ImageView icon,
      @NonNull TextView label,
      @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.label = label;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView separately keeps the return value as the
   * inflated root. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static LinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gradualMask;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with the right id but the wrong class throws ClassCastException rather than the
      // missing-view error.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.vRadioBorder;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.vRadioCenter;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root cast is checked only after all five lookups succeed; a non-FrameLayout root
      // throws ClassCastException here.
      return new LinearItemBinding((FrameLayout) rootView, content, icon, label, topDivider,
          bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
