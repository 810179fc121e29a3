/*
 * Binds the general_behavior layout's views into typed fields. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so the parent becomes the root. bind
 * looks up the icon, behavior text, time text, avatar stack and more-user view in that order. It
 * builds the binding only once all five are found; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;

/**
 * View binding for R.layout.general_behavior. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class GeneralBehaviorBinding implements ViewBinding {
  /**
   * The view passed to bind; when the binding comes from inflate this is the caller's parent, not
   * a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBehavior;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AvatarStackLayout layUsers;

  @NonNull
  public final View moreUser;

  private GeneralBehaviorBinding(@NonNull View rootView, @NonNull ImageView ivIcon, @NonNull TextView tvBehavior, @NonNull TextView tvTime, @NonNull AvatarStackLayout layUsers, @NonNull View moreUser) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvBehavior = tvBehavior;
    this.tvTime = tvTime;
    this.layUsers = layUsers;
    this.moreUser = moreUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralBehaviorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent fails here with a clear message
    // instead of somewhere inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated views to it, which is why
    // the parent, and not the return value, is bound next.
    inflater.inflate(R.layout.general_behavior, parent);
    return bind(parent);
  }

  @NonNull
  public static GeneralBehaviorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.layUsers;
      AvatarStackLayout layUsers = ViewBindings.findChildViewById(rootView, id);
      if (layUsers == null) {
        break missingId;
      }

      id = R.id.moreUser;
      View moreUser = ViewBindings.findChildViewById(rootView, id);
      if (moreUser == null) {
        break missingId;
      }

      return new GeneralBehaviorBinding(rootView, ivIcon, tvBehavior, tvTime, layUsers, moreUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
