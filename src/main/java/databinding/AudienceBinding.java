/*
 * Binds live_finish_audience, a LinearLayout root with five required views: an avatar image, a
 * name, a relation message, an avatar stack and an exit label. bind searches for them in that
 * order under one shared id variable, and the labelled block's break sends the first absent one to
 * a single throw at the end, so no partly built binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;

/**
 * View binding for R.layout.live_finish_audience. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class AudienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView uName;

  @NonNull
  public final TextView tvRelationMessage;

  /**
   * A custom layout for several avatars; the binding only holds the reference.
   */
  @NonNull
  public final AvatarStackLayout avatarStack;

  @NonNull
  public final TextView tvExit;

  /**
   * Private, so a binding only comes out of bind, after all five views were found.
   */
  private AudienceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView uName, @NonNull TextView tvRelationMessage, @NonNull AvatarStackLayout avatarStack, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.uName = uName;
    this.tvRelationMessage = tvRelationMessage;
    this.avatarStack = avatarStack;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached whatever attachToParent says; attaching is done by hand
    // right after.
    View root = inflater.inflate(R.layout.live_finish_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudienceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.uName;
      TextView uName = ViewBindings.findChildViewById(rootView, id);
      if (uName == null) {
        break missingId;
      }

      id = R.id.tvRelationMessage;
      TextView tvRelationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationMessage == null) {
        break missingId;
      }

      id = R.id.avatarStack;
      AvatarStackLayout avatarStack = ViewBindings.findChildViewById(rootView, id);
      if (avatarStack == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      return new AudienceBinding((LinearLayout) rootView, ivAvatar, uName, tvRelationMessage, avatarStack, tvExit);
    }
    // If ivAvatar and uName resolve but tvRelationMessage does not, bind stops there, avatarStack
    // and tvExit are never searched, and the message ends in id/tvRelationMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
