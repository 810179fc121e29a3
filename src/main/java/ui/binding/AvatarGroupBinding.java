/*
 * Holds direct references to the views of the avatar_group layout: a Group, an AvatarImageView and
 * two TextViews under a ConstraintLayout root. Both inflate overloads build the tree and hand it
 * to bind, which finds each child by id in a fixed order and throws on the first one absent. bind
 * also works on its own, on a tree inflated elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

public final class AvatarGroupBinding implements ViewBinding {
  @NonNull
  public final AvatarImageView avatar;

  /**
   * This is the same object as the root: bind casts the root view and passes it for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group group;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  private final ConstraintLayout rootLayout;

  private AvatarGroupBinding(@NonNull ConstraintLayout rootLayout, @NonNull Group group,
      @NonNull AvatarImageView avatar, @NonNull ConstraintLayout container,
      @NonNull TextView nameText, @NonNull TextView infoText) {
    this.rootLayout = rootLayout;
    this.group = group;
    this.avatar = avatar;
    this.container = container;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  @NonNull
  public static AvatarGroupBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup, so after a break it names the exact view that was missing.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(view, R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(view, R.id.groupAvatar);
      if (avatar == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) view;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(view, R.id.nameText);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(view, R.id.infoText);
      if (infoText == null) {
        break missingId;
      }

      return new AvatarGroupBinding(container, group, avatar, container, nameText, infoText);
    }
    // getResourceName gives the full package:type/entry name, so a missing nameText makes the
    // message end in id/nameText.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvatarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AvatarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the root's layout params without attaching it.
    // addView then does the attaching, so attachToParent true needs a non-null parent.
    View view = inflater.inflate(R.layout.avatar_group, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
