/*
 * Wraps the avatar_with_name_small layout so callers get its avatar, badge and name views as typed
 * fields instead of looking them up by id themselves. Both inflate overloads end in bind. bind
 * resolves each child below the root in a fixed order. It either returns a binding with every
 * field set or throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.view.RatioRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarBinding2 implements ViewBinding {
  @NonNull
  private final RatioRelativeLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  /**
   * Holds the view whose id is dim_image. Renaming the field or the id in the layout means the
   * lookup in bind must be kept in step by hand.
   */
  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  private AvatarBinding2(@NonNull RatioRelativeLayout rootView, @NonNull AvatarImageView avatar,
      @NonNull ImageView badge, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. The view is attached
    // below by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.avatar_with_name_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dim_image;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not itself a
      // RatioRelativeLayout, even when all three children were found below it.
      return new AvatarBinding2((RatioRelativeLayout) rootView, avatar, badge, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
