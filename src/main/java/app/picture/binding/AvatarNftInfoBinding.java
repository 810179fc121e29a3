/*
 * Gives typed access to the twelve required child views of the NFT info layout and its
 * ConstraintLayout root, so callers never look views up themselves. Both inflate methods create
 * the view tree and then hand its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves every id once, in a fixed order, and builds an object whose view fields
 * are final. If any id is absent it throws rather than returning a partly filled binding.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;

public final class AvatarNftInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final AvatarStackLayout avatarStack;

  @NonNull
  public final android.widget.ImageView ivNftLink;

  @NonNull
  public final android.widget.ImageView ivStackArrow;

  @NonNull
  public final android.widget.LinearLayout layNftBadge;

  @NonNull
  public final androidx.constraintlayout.helper.widget.Layer layerNftLink;

  @NonNull
  public final androidx.constraintlayout.widget.Group stackGroup;

  @NonNull
  public final androidx.constraintlayout.helper.widget.Layer stackLayer;

  @NonNull
  public final android.widget.TextView tvCollectionName;

  @NonNull
  public final android.widget.TextView tvNftLink;

  @NonNull
  public final android.widget.TextView tvNftName;

  @NonNull
  public final android.widget.TextView tvStackUsername;

  @NonNull
  public final android.widget.TextView tvStackUsernameTail;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the parameter
   * order must match the argument list in bind.
   */
  private AvatarNftInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull AvatarStackLayout avatarStack, @NonNull android.widget.ImageView ivNftLink,
      @NonNull android.widget.ImageView ivStackArrow,
      @NonNull android.widget.LinearLayout layNftBadge,
      @NonNull androidx.constraintlayout.helper.widget.Layer layerNftLink,
      @NonNull androidx.constraintlayout.widget.Group stackGroup,
      @NonNull androidx.constraintlayout.helper.widget.Layer stackLayer,
      @NonNull android.widget.TextView tvCollectionName,
      @NonNull android.widget.TextView tvNftLink, @NonNull android.widget.TextView tvNftName,
      @NonNull android.widget.TextView tvStackUsername,
      @NonNull android.widget.TextView tvStackUsernameTail) {
    this.rootView = rootView;
    this.avatarStack = avatarStack;
    this.ivNftLink = ivNftLink;
    this.ivStackArrow = ivStackArrow;
    this.layNftBadge = layNftBadge;
    this.layerNftLink = layerNftLink;
    this.stackGroup = stackGroup;
    this.stackLayer = stackLayer;
    this.tvCollectionName = tvCollectionName;
    this.tvNftLink = tvNftLink;
    this.tvNftName = tvNftName;
    this.tvStackUsername = tvStackUsername;
    this.tvStackUsernameTail = tvStackUsernameTail;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new root gets no layout params from any container and is
   * left detached for the caller to place.
   */
  @NonNull
  public static AvatarNftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarNftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while attachToRoot false
    // makes the call return the new root instead of parent. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_avatar_nft_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach and always receives the inflated root, never parent, so
    // getRoot returns the layout's own top view.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout and a ConstraintLayout, or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static AvatarNftInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding exactly the id that was not found, and the first missing view in this order is the
    // one reported.
    missingId: {
      id = R.id.avatarStack;
      AvatarStackLayout avatarStack = ViewBindings.findChildViewById(rootView, id);
      if (avatarStack == null) {
        break missingId;
      }

      id = R.id.iv_nft_link;
      android.widget.ImageView ivNftLink = ViewBindings.findChildViewById(rootView, id);
      if (ivNftLink == null) {
        break missingId;
      }

      id = R.id.ivStackArrow;
      android.widget.ImageView ivStackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStackArrow == null) {
        break missingId;
      }

      id = R.id.lay_nft_badge;
      android.widget.LinearLayout layNftBadge = ViewBindings.findChildViewById(rootView, id);
      if (layNftBadge == null) {
        break missingId;
      }

      id = R.id.layer_nft_link;
      androidx.constraintlayout.helper.widget.Layer layerNftLink = ViewBindings.findChildViewById(rootView, id);
      if (layerNftLink == null) {
        break missingId;
      }

      id = R.id.stackGroup;
      androidx.constraintlayout.widget.Group stackGroup = ViewBindings.findChildViewById(rootView, id);
      if (stackGroup == null) {
        break missingId;
      }

      id = R.id.stackLayer;
      androidx.constraintlayout.helper.widget.Layer stackLayer = ViewBindings.findChildViewById(rootView, id);
      if (stackLayer == null) {
        break missingId;
      }

      id = R.id.tv_collection_name;
      android.widget.TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.tv_nft_link;
      android.widget.TextView tvNftLink = ViewBindings.findChildViewById(rootView, id);
      if (tvNftLink == null) {
        break missingId;
      }

      id = R.id.tv_nft_name;
      android.widget.TextView tvNftName = ViewBindings.findChildViewById(rootView, id);
      if (tvNftName == null) {
        break missingId;
      }

      id = R.id.tvStackUsername;
      android.widget.TextView tvStackUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvStackUsername == null) {
        break missingId;
      }

      id = R.id.tvStackUsernameTail;
      android.widget.TextView tvStackUsernameTail = ViewBindings.findChildViewById(rootView, id);
      if (tvStackUsernameTail == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned a view.
      return new AvatarNftInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, avatarStack, ivNftLink, ivStackArrow, layNftBadge, layerNftLink, stackGroup, stackLayer, tvCollectionName, tvNftLink, tvNftName, tvStackUsername, tvStackUsernameTail);
    }
    // getResourceName turns the raw int into a readable package:type/entry name. For example, if
    // avatarStack is found but iv_nft_link is not, id still holds R.id.iv_nft_link and the
    // exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
