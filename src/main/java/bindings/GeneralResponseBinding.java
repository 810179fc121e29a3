/*
 * Binds the general_response layout's avatar, behavior text, time text and content text into typed
 * fields. inflate places the layout's views directly into the given parent and binds that parent,
 * so getRoot returns it. bind checks the four views in field order and builds the binding only
 * when all of them are present.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

/**
 * View binding for R.layout.general_response. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class GeneralResponseBinding implements ViewBinding {
  /**
   * Not a view inflated from the layout when the binding comes from inflate: it is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final TextView tvBehavior;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  private GeneralResponseBinding(@NonNull View rootView, @NonNull AvatarImageView ivAvatar, @NonNull TextView tvBehavior, @NonNull TextView tvTime, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvBehavior = tvBehavior;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralResponseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.general_response, parent);
    return bind(parent);
  }

  @NonNull
  public static GeneralResponseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the shared
    // error path below, with id left at the lookup that failed.
    missingId: {
      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBehavior;
      TextView tvBehavior = ViewBindings.findChildViewById(rootView, id);
      if (tvBehavior == null) {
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

      return new GeneralResponseBinding(rootView, ivAvatar, tvBehavior, tvTime, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; if only tvContent were missing, the message would end with
    // that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
