/*
 * Holds typed references to the views of the notification action layout: a users row with three
 * avatar images and a "more" frame, a name text, an action icon and a time text. inflate builds
 * the layout and passes its root to bind, which casts that root to LinearLayout and fills every
 * field before constructing. Callers can therefore use each field without null checks. A layout
 * that lacks any view makes bind throw instead of returning a partly filled binding.
 */
package mi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;

/**
 * View binding for R.layout.layout_notification_action_like. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class NotificationActionBinding implements ViewBinding {
  /**
   * The layout's root, as passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layUsers;

  @NonNull
  public final ImageView ivLikeAvatar1;

  @NonNull
  public final ImageView ivLikeAvatar2;

  @NonNull
  public final ImageView ivLikeAvatar3;

  @NonNull
  public final FrameLayout layActAvatarMore;

  @NonNull
  public final SliceTextView stvActUsername;

  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final TextView tvActTime;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private NotificationActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layUsers, @NonNull ImageView ivLikeAvatar1, @NonNull ImageView ivLikeAvatar2, @NonNull ImageView ivLikeAvatar3, @NonNull FrameLayout layActAvatarMore, @NonNull SliceTextView stvActUsername, @NonNull ImageView ivActionIcon, @NonNull TextView tvActTime) {
    this.rootView = rootView;
    this.layUsers = layUsers;
    this.ivLikeAvatar1 = ivLikeAvatar1;
    this.ivLikeAvatar2 = ivLikeAvatar2;
    this.ivLikeAvatar3 = ivLikeAvatar3;
    this.layActAvatarMore = layActAvatarMore;
    this.stvActUsername = stvActUsername;
    this.ivActionIcon = ivActionIcon;
    this.tvActTime = tvActTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no LayoutParams and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToParent false so the returned view is the layout's root, not the
    // parent. parent must be non-null when attachToParent is true, or addView below throws.
    View root = inflater.inflate(R.layout.layout_notification_action_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActionBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the one that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block on null; the return inside runs only when all
    // eight views are found.
    missingId: {
      id = R.id.layUsers;
      LinearLayout layUsers = ViewBindings.findChildViewById(rootView, id);
      if (layUsers == null) {
        break missingId;
      }

      id = R.id.ivLikeAvatar1;
      ImageView ivLikeAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivLikeAvatar2;
      ImageView ivLikeAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivLikeAvatar3;
      ImageView ivLikeAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAvatar3 == null) {
        break missingId;
      }

      id = R.id.layActAvatarMore;
      FrameLayout layActAvatarMore = ViewBindings.findChildViewById(rootView, id);
      if (layActAvatarMore == null) {
        break missingId;
      }

      id = R.id.stvActUsername;
      SliceTextView stvActUsername = ViewBindings.findChildViewById(rootView, id);
      if (stvActUsername == null) {
        break missingId;
      }

      id = R.id.ivActionIcon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.tvActTime;
      TextView tvActTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActTime == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NotificationActionBinding((LinearLayout) rootView, layUsers, ivLikeAvatar1, ivLikeAvatar2, ivLikeAvatar3, layActAvatarMore, stvActUsername, ivActionIcon, tvActTime);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
