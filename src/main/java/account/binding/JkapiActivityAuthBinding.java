/*
 * Binds the jkapi_activity_auth layout: a RelativeLayout root with ten required descendants,
 * including the ConstraintLayout layContainer and the LinearLayout layPrivilege. The inflate
 * overloads create the tree and pass its root to bind. bind looks up all ten children by id, in
 * the same order as the fields are declared. It builds an immutable holder, or throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.account.R;

public final class JkapiActivityAuthBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return the concrete type; it is set from the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivJikeIcon;

  /**
   * A container exposed alongside other children. Those children are still looked up from the
   * root, not from this view.
   */
  @NonNull
  public final ConstraintLayout layContainer;

  /**
   * Bound as a plain LinearLayout; this class exposes none of its contents.
   */
  @NonNull
  public final LinearLayout layPrivilege;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAuthTitle;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvUsername;

  /**
   * Called only from bind with ten non-null views, so every public field stays non-null for the
   * binding's lifetime.
   */
  private JkapiActivityAuthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar, @NonNull ImageView ivJikeIcon,
      @NonNull ConstraintLayout layContainer, @NonNull LinearLayout layPrivilege,
      @NonNull TextView tvAgree, @NonNull TextView tvAuthTitle, @NonNull TextView tvReject,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivJikeIcon = ivJikeIcon;
    this.layContainer = layContainer;
    this.layPrivilege = layPrivilege;
    this.tvAgree = tvAgree;
    this.tvAuthTitle = tvAuthTitle;
    this.tvReject = tvReject;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JkapiActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout params. Attaching happens only through addView when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static JkapiActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jkapi_activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JkapiActivityAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and the break exits the
    // block, id still holds that lookup's id. For example, if tvAgree and tvUsername are both
    // missing, tvAgree is reported because it is looked up first.
    missingId: {
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivJikeIcon;
      ImageView ivJikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJikeIcon == null) {
        break missingId;
      }

      id = R.id.layContainer;
      ConstraintLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.layPrivilege;
      LinearLayout layPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (layPrivilege == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAuthTitle;
      TextView tvAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTitle == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs last, so a wrong root type surfaces as ClassCastException
      // only after every child has been found.
      return new JkapiActivityAuthBinding((RelativeLayout) rootView, ivAppIcon, ivArrow, ivAvatar,
          ivJikeIcon, layContainer, layPrivilege, tvAgree, tvAuthTitle, tvReject, tvUsername);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
