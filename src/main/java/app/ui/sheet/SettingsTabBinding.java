/*
 * Holds typed references to the views of the settings-tab layout so callers can reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass the result to bind. bind
 * finds each required child by ID and either builds the binding or throws, naming the first ID it
 * could not find. Fields are final and set once in the private constructor, so a binding always
 * points into the one view tree it was bound to.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.weltatix.jike.library.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsTabBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final View divider;

  public final RelativeLayout gradualMask;

  public final ImageView ivSettingsIcon;

  public final RelativeLayout laySettings;

  public final SwitchCompat swSettings;

  public final TextView tvSettingsTip;

  public final TextView tvSettingsTitle;

  public final TextView tvSettingsValue;

  private SettingsTabBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout gradualMask, @NonNull ImageView ivSettingsIcon,
      @NonNull RelativeLayout laySettings, @NonNull SwitchCompat swSettings,
      @NonNull TextView tvSettingsTip, @NonNull TextView tvSettingsTitle,
      @NonNull TextView tvSettingsValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.gradualMask = gradualMask;
    this.ivSettingsIcon = ivSettingsIcon;
    this.laySettings = laySettings;
    this.swSettings = swSettings;
    this.tvSettingsTip = tvSettingsTip;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvSettingsValue = tvSettingsValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so its layout params apply to the root, but attaching is left false and
    // done by hand below, so bind receives the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.layout_settings_tab, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since a null one here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was missing.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gradualMask;
      RelativeLayout gradualMask = ViewBindings.findChildViewById(rootView, id);
      if (gradualMask == null) {
        break missingId;
      }

      id = R.id.ivSettingsIcon;
      ImageView ivSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsIcon == null) {
        break missingId;
      }

      id = R.id.laySettings;
      RelativeLayout laySettings = ViewBindings.findChildViewById(rootView, id);
      if (laySettings == null) {
        break missingId;
      }

      id = R.id.swSettings;
      SwitchCompat swSettings = ViewBindings.findChildViewById(rootView, id);
      if (swSettings == null) {
        break missingId;
      }

      id = R.id.tvSettingsTip;
      TextView tvSettingsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTip == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tvSettingsValue;
      TextView tvSettingsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new SettingsTabBinding((RelativeLayout) rootView, divider, gradualMask, ivSettingsIcon,
          laySettings, swSettings, tvSettingsTip, tvSettingsTitle, tvSettingsValue);
    }
    // Only reached through a break. Lookups run in field order and stop at the first miss, so with
    // divider absent the divider ID is reported even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
