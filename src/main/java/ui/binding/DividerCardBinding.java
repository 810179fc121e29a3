/*
 * Inflates the divider_card layout and binds its root plus five child views into public final
 * fields. The inflate overloads create the view tree and hand it to bind. bind looks up each child
 * by id in a fixed order and throws on the first one that is absent. One field, infoLayout, is not
 * looked up at all: it is the root itself, so it and getRoot return the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.kit.hihealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DividerCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id divider, typed as plain View, so no cast is applied and any view
   * class fits.
   */
  @NonNull
  public final View dividerBottom;

  /**
   * Bound to the view with id expand_menu, also held as a plain View.
   */
  @NonNull
  public final View dividerTop;

  /**
   * Bound to the view with id ivMenu.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Same object as rootView; bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Bound to the view with id tvMenu.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DividerCardBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull ImageView iconImage, @NonNull LinearLayout infoLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView below decides attachment; the parent still
    // supplies layout params when given.
    View root = inflater.inflate(R.layout.divider_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in the order divider, expand_menu, ivMenu, tvMenu, tvTitle; if both divider
      // and tvTitle are missing, only divider is reported.
      id = R.id.divider;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.expand_menu;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast here, before the tvMenu and tvTitle lookups, so a root of another type
      // throws ClassCastException before those ids are checked.
      LinearLayout infoLayout = (LinearLayout) rootView;

      id = R.id.tvMenu;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DividerCardBinding((LinearLayout) rootView, dividerBottom, dividerTop, iconImage,
          infoLayout, subtitleText, titleText);
    }
    // Reached only via break, with id set to the lookup that returned null, which becomes the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
