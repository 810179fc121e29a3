/*
 * Gives typed access to the avatar_stack layout's image view, AvatarStackLayout, inner
 * LinearLayout and TextView, each found once at bind time. The inflate overloads create the views
 * and delegate to bind, which resolves four ids in order. It builds the binding only if all four
 * are present; otherwise it throws a NullPointerException naming the first absent id. The root
 * itself must be a LinearLayout and is returned by getRoot.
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

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarStackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AvatarStackLayout avatarStack;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView countText;

  private AvatarStackBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull AvatarStackLayout avatarStack, @NonNull LinearLayout infoLayout,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.icon = icon;
    this.avatarStack = avatarStack;
    this.infoLayout = infoLayout;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarStackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_stack, parent, false);
    // Attaching is done by hand after inflation, so this branch needs a non-null parent; a null
    // parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarStackBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the throw after the block knows which view was missing.
    // The order ivEndowButton, layAvatarEndow, layEndowButton, tvEndowButton decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.ivEndowButton;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layAvatarEndow;
      AvatarStackLayout avatarStack = (AvatarStackLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarStack == null) {
        break missingId;
      }

      id = R.id.layEndowButton;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tvEndowButton;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of the wrong type shows
      // up as ClassCastException, not as the missing-view message.
      return new AvatarStackBinding((LinearLayout) rootView, icon, avatarStack, infoLayout,
          countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
