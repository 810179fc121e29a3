/*
 * Binds live_chat_notify, whose views are added straight into a caller's parent rather than under
 * a root of their own. The only inflate therefore needs a parent: it inflates into it and binds
 * against that parent. The parent's subtree must then include layWelcome, ivWelcomeUserAvatar,
 * tvWelcomeUsername and tvNotifyMessage.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.live_chat_notify. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveChatNotifyBinding implements ViewBinding {
  /**
   * Typed as plain View, since the root is whichever parent inflate received, or the view passed
   * to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layWelcome;

  @NonNull
  public final ImageView ivWelcomeUserAvatar;

  @NonNull
  public final TextView tvWelcomeUsername;

  @NonNull
  public final TextView tvNotifyMessage;

  private LiveChatNotifyBinding(@NonNull View rootView, @NonNull LinearLayout layWelcome, @NonNull ImageView ivWelcomeUserAvatar, @NonNull TextView tvWelcomeUsername, @NonNull TextView tvNotifyMessage) {
    this.rootView = rootView;
    this.layWelcome = layWelcome;
    this.ivWelcomeUserAvatar = ivWelcomeUserAvatar;
    this.tvWelcomeUsername = tvWelcomeUsername;
    this.tvNotifyMessage = tvNotifyMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatNotifyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent fails early here with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. There is therefore no
    // detached mode and no attachToParent flag.
    inflater.inflate(R.layout.live_chat_notify, parent);
    // Binds on parent. If parent already held views with these ids, each lookup returns whichever
    // comes first in child order, which may be an older view.
    return bind(parent);
  }

  @NonNull
  public static LiveChatNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layWelcome;
      LinearLayout layWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layWelcome == null) {
        break missingId;
      }

      id = R.id.ivWelcomeUserAvatar;
      ImageView ivWelcomeUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvWelcomeUsername;
      TextView tvWelcomeUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeUsername == null) {
        break missingId;
      }

      id = R.id.tvNotifyMessage;
      TextView tvNotifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyMessage == null) {
        break missingId;
      }

      // No root cast: any View works as long as all four children are found below it.
      return new LiveChatNotifyBinding(rootView, layWelcome, ivWelcomeUserAvatar, tvWelcomeUsername, tvNotifyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
