/*
 * Binds fragment_watching_setting: a LinearLayout root holding three SettingItemView rows
 * (firstTab, secondTab and thirdTab) and a footer TextView. bind checks them in that order. It
 * returns a holder with all four as final fields, or throws naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.setting.ui.widget.SettingItemView;

/**
 * View binding for R.layout.fragment_watching_setting. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentWatchingSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * firstTab, secondTab and thirdTab share the type SettingItemView, so if the layout swapped
   * their ids, bind would still succeed without error.
   */
  @NonNull
  public final SettingItemView firstTab;

  @NonNull
  public final SettingItemView secondTab;

  @NonNull
  public final SettingItemView thirdTab;

  @NonNull
  public final TextView footerText;

  private FragmentWatchingSettingBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView firstTab, @NonNull SettingItemView secondTab, @NonNull SettingItemView thirdTab, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watching_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchingSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Worked case: firstTab and secondTab are present and thirdTab is missing. The block exits
      // at the third check, id stays R.id.thirdTab and footerText is never searched, so the
      // exception names thirdTab even if footerText is missing too.
      id = R.id.firstTab;
      SettingItemView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.secondTab;
      SettingItemView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.thirdTab;
      SettingItemView thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FragmentWatchingSettingBinding((LinearLayout) rootView, firstTab, secondTab, thirdTab, footerText);
    }
    // Reached only by a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
