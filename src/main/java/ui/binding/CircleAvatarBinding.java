/*
 * Holds typed references to the child views of the circle_avatar layout, whose root is a
 * FrameLayout. Both inflate overloads create the layout unattached, add it to a parent only on
 * request, and pass its root to bind. bind looks up five children by id in a fixed order and
 * returns a binding only when all five are found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

import com.weltatix.jike.library.widget.view.CircleImageView;

public final class CircleAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView image;

  public final ImageView ivPic;

  public final ImageView ivDelete;

  public final View vBorder;

  private CircleAvatarBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull ImageView image, ImageView ivPic, ImageView ivDelete, View vBorder) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.ivPic = ivPic;
    this.ivDelete = ivDelete;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while the parent still supplies
    // layout params. Attaching happens below, so bind gets the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.circle_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CircleAvatarBinding.bind(root);
  }

  @NonNull
  public static CircleAvatarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Example: if ivPic is absent, the first two lookups succeed, id is left at R.id.ivPic, and
    // the break skips the return.
    missingId: {
      id = R.id.ivClose;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
          break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
          break missingId;
      }

      id = R.id.vBorder;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
          break missingId;
      }

      return new CircleAvatarBinding((FrameLayout) rootView, avatar, image, ivPic, ivDelete, vBorder);
    }
    // Reached only through a break, so the message names the first view, in lookup order, that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
