/*
 * Gives typed access to three children of the logo_header layout, whose root is a RelativeLayout:
 * an ImageView, a custom AnimatedLogoView and a TextView. inflate creates the tree and passes it
 * to bind. bind looks them up by id in a set order and throws on the first one missing. bind can
 * also be used on a tree inflated elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.AnimatedLogoView;

public final class LogoHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds ivSplash; animatedLogo holds logoView and title holds tvSkipAd.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AnimatedLogoView animatedLogo;

  @NonNull
  public final TextView title;

  private LogoHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull AnimatedLogoView animatedLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.animatedLogo = animatedLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, the root is added by
    // addView and parent must not be null.
    View root = inflater.inflate(R.layout.logo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      // If ivSplash is present but logoView is not, the break fires at the second check and the
      // message names logoView.
      id = R.id.ivSplash;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.logoView;
      AnimatedLogoView animatedLogo = ViewBindings.findChildViewById(rootView, id);
      if (animatedLogo == null) {
        break missingId;
      }

      id = R.id.tvSkipAd;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast and the field types must both match the layout; a mismatch throws
      // ClassCastException here or at the lookup assignment.
      return new LogoHeaderBinding((RelativeLayout) rootView, icon, animatedLogo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
