/*
 * Binds the settings layout, a NestedScrollView root holding three RgSettingTab rows and a footer
 * text, to typed fields. inflate creates the tree and passes it to bind. bind finds the tabs in
 * first, second, third order and the footer last, and throws for the first one absent. Callers
 * therefore only ever get a binding with all four set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.RgSettingTab;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three tabs are found by first_tab, second_tab and third_tab; their order here matches the
   * lookup order in bind.
   */
  @NonNull
  public final RgSettingTab firstTab;

  @NonNull
  public final RgSettingTab secondTab;

  @NonNull
  public final RgSettingTab thirdTab;

  @NonNull
  public final TextView footerText;

  private SettingsBinding(@NonNull NestedScrollView rootView, @NonNull RgSettingTab firstTab,
      @NonNull RgSettingTab secondTab, @NonNull RgSettingTab thirdTab,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params, so the scroll view's layout_ attributes
    // are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is needed for addView below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    missingId: {
      id = R.id.first_tab;
      RgSettingTab firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.second_tab;
      RgSettingTab secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.third_tab;
      RgSettingTab thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must itself be the NestedScrollView. Passing a container that merely holds it
      // throws ClassCastException at this cast, once all four children have been found below it.
      return new SettingsBinding((NestedScrollView) rootView, firstTab, secondTab, thirdTab,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
