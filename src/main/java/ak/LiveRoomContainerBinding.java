/*
 * Binds R.layout.live_room_container, which is inflated into a caller's ViewGroup. That parent
 * then serves as the binding's root. The binding covers sixteen views: the room's custom widgets,
 * plain framework views, and two ConstraintLayout helpers, Guideline and Group. The one inflate
 * requires the parent, attaches the layout's views to it, and calls bind on the parent. bind looks
 * up all sixteen ids in the order the fields are declared and throws naming the first one it
 * cannot find. Every field of a returned binding is therefore non-null.
 */
package ak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.live.widget.LiveChatInputView;
import com.weltatix.jike.bu.live.widget.LiveFinishView;
import com.weltatix.jike.bu.live.widget.LiveMessageView;
import com.weltatix.jike.bu.live.widget.LiveUsersView;
import com.weltatix.jike.view.widget.RoundedFrameLayout;

/**
 * View binding for R.layout.live_room_container. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LiveRoomContainerBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view passed to bind; it is not created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveFinishView liveFinish;

  @NonNull
  public final LiveMessageView liveError;

  @NonNull
  public final LiveChatInputView liveChatInput;

  @NonNull
  public final RoundedFrameLayout liveContainer;

  /**
   * A Guideline is a View, so its id must be present below the root like any other, or bind
   * throws.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline headerGuideline;

  /**
   * Kept as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View bgGradient;

  @NonNull
  public final ImageView ivUserFollow;

  @NonNull
  public final FrameLayout liveBody;

  /**
   * A Group is also a View and is found by id like the others. Its absence makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Group groupInput;

  @NonNull
  public final LiveUsersView liveUsersView;

  @NonNull
  public final ScrollView layDebug;

  @NonNull
  public final TextView tvDebugLog;

  @NonNull
  public final ImageView ivLiveStop;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * Private; bind passes the sixteen views in the same order it looked them up.
   */
  private LiveRoomContainerBinding(@NonNull View rootView, @NonNull LiveFinishView liveFinish, @NonNull LiveMessageView liveError, @NonNull LiveChatInputView liveChatInput, @NonNull RoundedFrameLayout liveContainer, @NonNull Guideline topGuideline, @NonNull Guideline headerGuideline, @NonNull View bgGradient, @NonNull ImageView ivUserFollow, @NonNull FrameLayout liveBody, @NonNull Group groupInput, @NonNull LiveUsersView liveUsersView, @NonNull ScrollView layDebug, @NonNull TextView tvDebugLog, @NonNull ImageView ivLiveStop, @NonNull TextView tvUsername, @NonNull ImageView ivUserAvatar) {
    this.rootView = rootView;
    this.liveFinish = liveFinish;
    this.liveError = liveError;
    this.liveChatInput = liveChatInput;
    this.liveContainer = liveContainer;
    this.topGuideline = topGuideline;
    this.headerGuideline = headerGuideline;
    this.bgGradient = bgGradient;
    this.ivUserFollow = ivUserFollow;
    this.liveBody = liveBody;
    this.groupInput = groupInput;
    this.liveUsersView = liveUsersView;
    this.layDebug = layDebug;
    this.tvDebugLog = tvDebugLog;
    this.ivLiveStop = ivLiveStop;
    this.tvUsername = tvUsername;
    this.ivUserAvatar = ivUserAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so null is rejected here, before inflation,
    // naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the views are searched
    // under parent next.
    inflater.inflate(R.layout.live_room_container, parent);
    // bind receives parent, so parent becomes the root returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static LiveRoomContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the sixteen lookups. If the first ten views are found and
    // groupInput is not, the break leaves id at R.id.groupInput and the remaining six are never
    // searched.
    missingId: {
      id = R.id.liveFinish;
      // The result is cast to the variable's type, so a view with this id of another class throws
      // ClassCastException here instead of reaching the missing-id message.
      LiveFinishView liveFinish = ViewBindings.findChildViewById(rootView, id);
      if (liveFinish == null) {
        break missingId;
      }

      id = R.id.liveError;
      LiveMessageView liveError = ViewBindings.findChildViewById(rootView, id);
      if (liveError == null) {
        break missingId;
      }

      id = R.id.liveChatInput;
      LiveChatInputView liveChatInput = ViewBindings.findChildViewById(rootView, id);
      if (liveChatInput == null) {
        break missingId;
      }

      id = R.id.liveContainer;
      RoundedFrameLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      // topGuideline and headerGuideline are checked in turn, so if both are absent, only
      // topGuideline is named.
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.headerGuideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.bgGradient;
      // Found as a plain View, so no class check applies to this id.
      View bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.ivUserFollow;
      ImageView ivUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserFollow == null) {
        break missingId;
      }

      id = R.id.liveBody;
      FrameLayout liveBody = ViewBindings.findChildViewById(rootView, id);
      if (liveBody == null) {
        break missingId;
      }

      id = R.id.groupInput;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.liveUsersView;
      LiveUsersView liveUsersView = ViewBindings.findChildViewById(rootView, id);
      if (liveUsersView == null) {
        break missingId;
      }

      id = R.id.layDebug;
      // layDebug and tvDebugLog are required like the rest, so a layout without them cannot be
      // bound.
      ScrollView layDebug = ViewBindings.findChildViewById(rootView, id);
      if (layDebug == null) {
        break missingId;
      }

      id = R.id.tvDebugLog;
      TextView tvDebugLog = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugLog == null) {
        break missingId;
      }

      id = R.id.ivLiveStop;
      ImageView ivLiveStop = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStop == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so the root may be any View.
      return new LiveRoomContainerBinding(rootView, liveFinish, liveError, liveChatInput, liveContainer, topGuideline, headerGuideline, bgGradient, ivUserFollow, liveBody, groupInput, liveUsersView, layDebug, tvDebugLog, ivLiveStop, tvUsername, ivUserAvatar);
    }
    // id holds the value from the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
