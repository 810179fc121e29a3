/*
 * Wraps the respect layout: a GradualLinearLayout root holding two user blocks. The first has an
 * avatar, name, time and content text. The second is a target-user block with its own
 * GradualLinearLayout, a content LinearLayout, an avatar, a name and a bio. inflate builds the
 * tree and hands it to bind, which finds the nine views in field order and creates the binding
 * only when all are present. The root and layTargetUser share the GradualLinearLayout type, but
 * only layTargetUser comes from a lookup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

/**
 * View binding for R.layout.respect. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class RespectBinding implements ViewBinding {
  @NonNull
  private final GradualLinearLayout rootView;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  /**
   * Same type as the root, but a separate view found by id below it rather than the root itself.
   */
  @NonNull
  public final GradualLinearLayout layTargetUser;

  @NonNull
  public final LinearLayout layTargetUserContent;

  @NonNull
  public final AvatarImageView ivTargetAvatar;

  @NonNull
  public final TextView tvTargetName;

  @NonNull
  public final TextView tvBio;

  private RespectBinding(@NonNull GradualLinearLayout rootView, @NonNull AvatarImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvContent, @NonNull GradualLinearLayout layTargetUser, @NonNull LinearLayout layTargetUserContent, @NonNull AvatarImageView ivTargetAvatar, @NonNull TextView tvTargetName, @NonNull TextView tvBio) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.layTargetUser = layTargetUser;
    this.layTargetUserContent = layTargetUserContent;
    this.ivTargetAvatar = ivTargetAvatar;
    this.tvTargetName = tvTargetName;
    this.tvBio = tvBio;
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RespectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RespectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.respect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RespectBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception names the first missing view. For
    // example, if only tvBio is absent, eight views are found first and the message ends in
    // id/tvBio.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // The lookup result is cast to the declared type at this assignment. A view with this id of
      // another type throws ClassCastException instead of reaching the missing-view path.
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.layTargetUser;
      GradualLinearLayout layTargetUser = ViewBindings.findChildViewById(rootView, id);
      if (layTargetUser == null) {
        break missingId;
      }

      id = R.id.layTargetUserContent;
      LinearLayout layTargetUserContent = ViewBindings.findChildViewById(rootView, id);
      if (layTargetUserContent == null) {
        break missingId;
      }

      id = R.id.ivTargetAvatar;
      AvatarImageView ivTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAvatar == null) {
        break missingId;
      }

      id = R.id.tvTargetName;
      TextView tvTargetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetName == null) {
        break missingId;
      }

      id = R.id.tvBio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a GradualLinearLayout.
      return new RespectBinding((GradualLinearLayout) rootView, ivAvatar, tvName, tvTime, tvContent, layTargetUser, layTargetUserContent, ivTargetAvatar, tvTargetName, tvBio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
