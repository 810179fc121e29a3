/*
 * Binds the follow_respect layout. Its views are inflated straight into a required parent, and
 * that parent becomes the binding root. The fields cover a barrier, a follow button, an avatar,
 * three images, a looping view, a sliced title and an info text. bind resolves ten ids in sequence
 * and throws a NullPointerException with the resource name of the first one missing. Every field
 * is therefore set on a returned binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.respect.widget.RespectLoopView;
import com.weltatix.jike.component.user.follow.FollowButton;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class FollowRespectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Filled from the view with id badge, and only required to be a View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final AvatarImageView avatar;

  /**
   * Filled in order from ivBack, ivMore and ivShare.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RespectLoopView respectLoop;

  @NonNull
  public final SliceTextView sliceText;

  /**
   * Filled from the view with id tvInfo.
   */
  @NonNull
  public final TextView nameText;

  private FollowRespectBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull Barrier barrier, @NonNull FollowButton followButton, @NonNull AvatarImageView avatar,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull RespectLoopView respectLoop, @NonNull SliceTextView sliceText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.divider = divider;
    this.barrier = barrier;
    this.followButton = followButton;
    this.avatar = avatar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.respectLoop = respectLoop;
    this.sliceText = sliceText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowRespectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent explicitly because the annotation is not checked at run time, and a null
    // parent would give the inflated views nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate adds the layout's views to parent at once, so no addView
    // follows.
    inflater.inflate(R.layout.follow_respect, parent);
    // The parent is bound as the root, so getRoot hands back the caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static FollowRespectBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The search runs over the parent's whole subtree. Example: if btnFollow is absent, the badge
    // and barrier lookups succeed, id becomes R.id.btnFollow, and the break skips construction.
    missingId: {
      id = R.id.badge;
      View divider = ViewBindings.findChildViewById(rootView, R.id.badge);
      if (divider == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      FollowButton followButton = ViewBindings.findChildViewById(rootView, R.id.btnFollow);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, R.id.ivMore);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, R.id.ivShare);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.layRespectLoop;
      RespectLoopView respectLoop = ViewBindings.findChildViewById(rootView, R.id.layRespectLoop);
      if (respectLoop == null) {
        break missingId;
      }

      id = R.id.stvTitle;
      SliceTextView sliceText = ViewBindings.findChildViewById(rootView, R.id.stvTitle);
      if (sliceText == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
      if (nameText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new FollowRespectBinding(rootView, divider, barrier, followButton, avatar, firstImage,
          secondImage, thirdImage, respectLoop, sliceText, nameText);
    }
    // getResourceName expands the failing id into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
