/*
 * Binds the toolbar layout, whose root is a LinearLayout, to typed fields for an ImageButton,
 * three text views, a Toolbar and a divider view. bind looks up six children by ID in a fixed
 * order and throws NullPointerException naming the first missing one. The root is exposed both
 * through getRoot and through contentContainer. FeedSearchBinding reaches this class through bind
 * for an included layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

public final class ToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Filled from the child with ID btn_back.
   */
  public final ImageButton menuButton;

  /**
   * Same object as rootView, not a separate child.
   */
  public final LinearLayout contentContainer;

  /**
   * Filled from the child with ID tv_first; secondaryText comes from tv_second.
   */
  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tvToolbarAction;

  public final Toolbar toolbar;

  public final View divider;

  private ToolbarBinding(LinearLayout rootView, ImageButton menuButton,
      LinearLayout contentContainer, TextView primaryText, TextView secondaryText,
      TextView tvToolbarAction, Toolbar toolbar, View divider) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.contentContainer = contentContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tvToolbarAction = tvToolbarAction;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so root is the inflated LinearLayout that bind expects. Attaching
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // Cast after the first lookup, so a missing btn_back is reported before a wrong root type,
      // which then throws ClassCastException here.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.tv_first;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tvToolbarAction;
      TextView tvToolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so a view of any type with ID divider is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, menuButton, contentContainer, primaryText,
          secondaryText, tvToolbarAction, toolbar, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
