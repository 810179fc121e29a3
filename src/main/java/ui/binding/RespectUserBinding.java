/*
 * Binds the respect_user layout by inflating it straight into a caller-supplied parent, so the
 * binding's root is that parent and not a view the layout creates. inflate attaches the layout's
 * views to parent and then binds parent. bind looks up four children in order and throws
 * NullPointerException naming the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.respect.widget.RespectButtonView;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RespectUserBinding implements ViewBinding {
  /**
   * A plain View because it is whatever view bind received, which is the parent when created
   * through inflate.
   */
  private final View rootView;

  public final RespectButtonView respectButton;

  public final AvatarImageView avatarView;

  /**
   * Filled from the child with ID ivSpaceBall; nameText comes from tvRespectCount.
   */
  public final ImageView badgeImage;

  public final TextView nameText;

  private RespectUserBinding(View rootView, RespectButtonView respectButton,
      AvatarImageView avatarView, ImageView badgeImage, TextView nameText) {
    this.rootView = rootView;
    this.respectButton = respectButton;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RespectUserBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Throws NullPointerException with message parent before inflating, since the views go inside
    // parent and parent becomes the root.
    Objects.requireNonNull(parent, "parent");
    // parent is non-null, so this two-argument inflate attaches the views to it. The returned view
    // is ignored and parent is bound instead, so lookups also see any children parent already had.
    inflater.inflate(R.layout.respect_user, parent);
    return bind(parent);
  }

  public static RespectUserBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnRespect;
      RespectButtonView respectButton = (RespectButtonView) ViewBindings.findChildViewById(rootView, id);
      if (respectButton == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView avatarView = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivSpaceBall;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.tvRespectCount;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new RespectUserBinding(rootView, respectButton, avatarView, badgeImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
