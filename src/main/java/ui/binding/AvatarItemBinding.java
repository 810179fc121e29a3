/*
 * Binds the avatar_item layout, whose root is a GradualLinearLayout holding a LinearLayout, a
 * CircleImageView, an ImageView and a TextView. inflate creates the tree and calls bind. bind
 * resolves the four children by id in order and throws NullPointerException naming the first id
 * not found. getRoot returns the root that bind was given.
 */
package ui.binding;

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
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.library.widget.view.CircleImageView;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  private final GradualLinearLayout rootLayout;

  @NonNull
  public final TextView title;

  private AvatarItemBinding(@NonNull GradualLinearLayout rootLayout,
      @NonNull LinearLayout layout, @NonNull CircleImageView avatar, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.avatar = avatar;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View view) {
    int id;
    // Each lookup records its id first, so the message built after the block refers to the lookup
    // that broke out.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(view, R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(view, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(view, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root itself is only cast, never looked up. Any other root type throws
      // ClassCastException, and only after all four children were found.
      return new AvatarItemBinding((GradualLinearLayout) view, layout, avatar, icon, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public GradualLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.avatar_item, parent, false);
    // Attaching happens here rather than inside inflater.inflate, so a true flag with a null
    // parent throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
