/*
 * Binds the views of the avatar layout, whose children are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate requires that parent, adds
 * the layout's views to it and hands the parent to bind. bind looks up three children by id and
 * either returns a binding with every field set or throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout merged into its parent.
 */
public final class AvatarBinding implements ViewBinding {
  /**
   * Holds the parent passed to bind, which owns the layout's children, so getRoot returns the
   * parent rather than a view created by this layout.
   */
  private final View rootView;

  public final AvatarImageView avatarImage;

  public final ImageView badgeImage;

  public final TextView nameText;

  private AvatarBinding(View rootView, AvatarImageView avatarImage,
      ImageView badgeImage, TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AvatarBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // one. For example, if ivAvatar is found but ivBack is not, the message names R.id.ivBack and
    // tvRespectCount is never searched.
    missingId: {
      id = R.id.ivAvatar;
      AvatarImageView avatarImage = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.tvRespectCount;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new AvatarBinding(rootView, avatarImage, badgeImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup root) {
    Objects.requireNonNull(root, "parent");
    // The layout's views are inflated straight into the parent.
    inflater.inflate(R.layout.avatar, root);
    return bind(root);
  }
}
