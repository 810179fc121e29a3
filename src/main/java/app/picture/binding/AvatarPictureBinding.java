/*
 * Binds the views of the activity_avatar_picture layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by ID and wraps the lay_nft_info child in an
 * AvatarNftInfoBinding. It calls the private constructor only when every lookup succeeded, so a
 * binding never holds a null view.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;
import com.weltatix.jike.library.widget.like.LottieLikeView;

public final class AvatarPictureBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as the public layout field, because bind
   * casts the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group groupChangeAvatar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LottieLikeView layLike;

  @NonNull
  public final LinearLayout layNftGuideSetting;

  /**
   * Holds the nested binding built from the lay_nft_info child rather than the raw view.
   */
  @NonNull
  public final AvatarNftInfoBinding layNftInfo;

  @NonNull
  public final TextView changeAvatarText;

  @NonNull
  public final TextView changeLimitTipText;

  private AvatarPictureBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Group groupChangeAvatar, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layout, @NonNull LottieLikeView layLike,
      @NonNull LinearLayout layNftGuideSetting, @NonNull AvatarNftInfoBinding layNftInfo,
      @NonNull TextView changeAvatarText, @NonNull TextView changeLimitTipText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.groupChangeAvatar = groupChangeAvatar;
    this.guideline = guideline;
    this.layout = layout;
    this.layLike = layLike;
    this.layNftGuideSetting = layNftGuideSetting;
    this.layNftInfo = layNftInfo;
    this.changeAvatarText = changeAvatarText;
    this.changeLimitTipText = changeLimitTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which bind
    // needs. The parent is still used to build layout params, and attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.activity_avatar_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and later views are never searched. For example, if guideline is absent, the
    // block exits at its check after finding barrier and groupChangeAvatar.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.groupChangeAvatar;
      Group groupChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeAvatar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root itself becomes the layout field without a lookup; a root of another type fails
      // here with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layLike;
      LottieLikeView layLike = ViewBindings.findChildViewById(rootView, id);
      if (layLike == null) {
        break missingId;
      }

      id = R.id.layNFTGuideSetting;
      LinearLayout layNftGuideSetting = ViewBindings.findChildViewById(rootView, id);
      if (layNftGuideSetting == null) {
        break missingId;
      }

      id = R.id.lay_nft_info;
      View layNftInfo = ViewBindings.findChildViewById(rootView, id);
      if (layNftInfo == null) {
        break missingId;
      }
      AvatarNftInfoBinding binding_layNftInfo = AvatarNftInfoBinding.bind(layNftInfo);

      id = R.id.tvChangeAvatar;
      TextView changeAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarText == null) {
        break missingId;
      }

      id = R.id.tvChangeLimitTip;
      TextView changeLimitTipText = ViewBindings.findChildViewById(rootView, id);
      if (changeLimitTipText == null) {
        break missingId;
      }

      return new AvatarPictureBinding((ConstraintLayout) rootView, barrier, groupChangeAvatar,
          guideline, layout, layLike, layNftGuideSetting, binding_layNftInfo, changeAvatarText,
          changeLimitTipText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
