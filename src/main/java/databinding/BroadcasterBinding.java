/*
 * Holds typed references to twelve views of the broadcaster's finished-live layout, under a
 * LinearLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so every instance has all fields filled. Callers read the public final
 * fields directly and use getRoot to place the tree; nothing here changes a view after binding.
 */
package databinding;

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
import com.weltatix.jike.bu.live.widget.FadingEdgeFrameLayout;
import com.weltatix.jike.library.widget.view.TopicTagLayout;

/**
 * View binding for R.layout.live_finish_broadcaster. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class BroadcasterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final TextView vLiveTitle;

  @NonNull
  public final ImageView liveUserAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TopicTagLayout rl2;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvVisitNum;

  @NonNull
  public final TextView tvCheer;

  @NonNull
  public final FadingEdgeFrameLayout flContent;

  /**
   * This field and liveChatsEmpty are typed as plain View, so any view class under these ids
   * passes the lookup, and callers get only View methods without casting.
   */
  @NonNull
  public final View liveChatsLoading;

  @NonNull
  public final View liveChatsEmpty;

  @NonNull
  public final TextView tvExit;

  private BroadcasterBinding(@NonNull LinearLayout rootView, @NonNull ImageView liveCover, @NonNull TextView vLiveTitle, @NonNull ImageView liveUserAvatar, @NonNull TextView tvName, @NonNull TopicTagLayout rl2, @NonNull TextView tvDuration, @NonNull TextView tvVisitNum, @NonNull TextView tvCheer, @NonNull FadingEdgeFrameLayout flContent, @NonNull View liveChatsLoading, @NonNull View liveChatsEmpty, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.liveCover = liveCover;
    this.vLiveTitle = vLiveTitle;
    this.liveUserAvatar = liveUserAvatar;
    this.tvName = tvName;
    this.rl2 = rl2;
    this.tvDuration = tvDuration;
    this.tvVisitNum = tvVisitNum;
    this.tvCheer = tvCheer;
    this.flContent = flContent;
    this.liveChatsLoading = liveChatsLoading;
    this.liveChatsEmpty = liveChatsEmpty;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params for the root even when attachToParent is false.
   * attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static BroadcasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so this returns the layout's own root rather than parent, which is
    // what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.live_finish_broadcaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcasterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error code after this block. A full pass returns from
    // inside it, so those lines run only on a miss.
    missingId: {
      id = R.id.liveCover;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of another class under this id throws ClassCastException here, not the missing-view error.
      ImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.vLiveTitle;
      TextView vLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (vLiveTitle == null) {
        break missingId;
      }

      id = R.id.liveUserAvatar;
      ImageView liveUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.rl2;
      TopicTagLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvVisitNum;
      TextView tvVisitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitNum == null) {
        break missingId;
      }

      id = R.id.tvCheer;
      TextView tvCheer = ViewBindings.findChildViewById(rootView, id);
      if (tvCheer == null) {
        break missingId;
      }

      id = R.id.flContent;
      FadingEdgeFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.liveChatsLoading;
      View liveChatsLoading = ViewBindings.findChildViewById(rootView, id);
      if (liveChatsLoading == null) {
        break missingId;
      }

      id = R.id.liveChatsEmpty;
      View liveChatsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (liveChatsEmpty == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed, so a missing view is reported
      // before a wrong root class.
      return new BroadcasterBinding((LinearLayout) rootView, liveCover, vLiveTitle, liveUserAvatar, tvName, rl2, tvDuration, tvVisitNum, tvCheer, flContent, liveChatsLoading, liveChatsEmpty, tvExit);
    }
    // id still holds the failed id. If vLiveTitle is absent, the message ends with a name of the
    // form package:id/vLiveTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
