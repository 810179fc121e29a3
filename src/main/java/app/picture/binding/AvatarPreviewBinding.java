/*
 * Gives typed access to the twenty-four required views of the avatar preview screen, held under a
 * ConstraintLayout root. The inflate methods build the view tree from the avatar preview layout
 * and pass its root to bind. bind searches for each id in a fixed order and passes the results, in
 * that order, to the private constructor. A missing id ends binding with an exception that names
 * it, so a binding never exists with an unset field.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;
import com.weltatix.jike.library.widget.view.TopicTagLayout;

public final class AvatarPreviewBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Layout helpers such as this Barrier and the two Guidelines below draw nothing, yet bind still
   * requires them, so a layout variant that drops one fails like a missing visible view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStart;

  @NonNull
  public final android.widget.ImageView ivComment;

  @NonNull
  public final android.widget.ImageView ivLike;

  @NonNull
  public final android.widget.ImageView ivMessageAvatar;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.ImageView ivPersonalAvatar;

  @NonNull
  public final android.widget.ImageView ivShare;

  /**
   * The three Layer helpers are required in the same way as the views they sit with; bind fails if
   * any of them lacks its id.
   */
  @NonNull
  public final androidx.constraintlayout.helper.widget.Layer layerMessage;

  @NonNull
  public final androidx.constraintlayout.helper.widget.Layer layerPersonal;

  @NonNull
  public final androidx.constraintlayout.helper.widget.Layer layerPersonalMask;

  /**
   * The field name differs from its resource id: bind looks this view up as R.id.layTopicTag, so
   * renaming the id in the layout means changing that lookup, not this field.
   */
  @NonNull
  public final TopicTagLayout topicTagLayout;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvMessageContent;

  @NonNull
  public final android.widget.TextView tvMessageName;

  @NonNull
  public final android.widget.TextView tvMessageTime;

  @NonNull
  public final android.widget.TextView tvMessageTitle;

  @NonNull
  public final android.widget.TextView tvPersonalBio;

  @NonNull
  public final android.widget.TextView tvPersonalFollow;

  @NonNull
  public final android.widget.TextView tvPersonalName;

  @NonNull
  public final android.widget.TextView tvPersonalTag;

  @NonNull
  public final android.widget.TextView tvPersonalTitle;

  /**
   * The parameters follow the lookup order in bind, not the field declaration order;
   * topicTagLayout comes right after ivShare. Many parameters share the ImageView, Layer or
   * TextView type, so swapping two of them still compiles and would silently bind the wrong views.
   */
  private AvatarPreviewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.Barrier barrier,
      @NonNull androidx.constraintlayout.widget.Guideline guidelineEnd,
      @NonNull androidx.constraintlayout.widget.Guideline guidelineStart,
      @NonNull android.widget.ImageView ivComment, @NonNull android.widget.ImageView ivLike,
      @NonNull android.widget.ImageView ivMessageAvatar, @NonNull android.widget.ImageView ivMore,
      @NonNull android.widget.ImageView ivPersonalAvatar, @NonNull android.widget.ImageView ivShare,
      @NonNull TopicTagLayout topicTagLayout,
      @NonNull androidx.constraintlayout.helper.widget.Layer layerMessage,
      @NonNull androidx.constraintlayout.helper.widget.Layer layerPersonal,
      @NonNull androidx.constraintlayout.helper.widget.Layer layerPersonalMask,
      @NonNull android.widget.TextView tvCancel, @NonNull android.widget.TextView tvConfirm,
      @NonNull android.widget.TextView tvMessageContent,
      @NonNull android.widget.TextView tvMessageName,
      @NonNull android.widget.TextView tvMessageTime,
      @NonNull android.widget.TextView tvMessageTitle,
      @NonNull android.widget.TextView tvPersonalBio,
      @NonNull android.widget.TextView tvPersonalFollow,
      @NonNull android.widget.TextView tvPersonalName, @NonNull android.widget.TextView tvPersonalTag,
      @NonNull android.widget.TextView tvPersonalTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivMessageAvatar = ivMessageAvatar;
    this.ivMore = ivMore;
    this.ivPersonalAvatar = ivPersonalAvatar;
    this.ivShare = ivShare;
    this.topicTagLayout = topicTagLayout;
    this.layerMessage = layerMessage;
    this.layerPersonal = layerPersonal;
    this.layerPersonalMask = layerPersonalMask;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageName = tvMessageName;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
    this.tvPersonalBio = tvPersonalBio;
    this.tvPersonalFollow = tvPersonalFollow;
    this.tvPersonalName = tvPersonalName;
    this.tvPersonalTag = tvPersonalTag;
    this.tvPersonalTitle = tvPersonalTitle;
  }

  /**
   * Returns the root wrapped at bind time; no lookup happens here.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static AvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params that fit it, while attachToRoot false keeps the return
    // value the new root rather than parent. When attachToParent is true parent must be non-null,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_avatar_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after the optional attach, so the result wraps the inflated root whether or
    // not it was added to parent.
    return bind(root);
  }

  /**
   * rootView must be the top view of the avatar preview layout and must be a ConstraintLayout, or
   * the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static AvatarPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is set before each search, so breaking out of this labeled block leaves it naming the
    // first view that is missing in this order, and only that one is reported.
    missingId: {
      id = R.id.barrier;
      androidx.constraintlayout.widget.Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      androidx.constraintlayout.widget.Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      androidx.constraintlayout.widget.Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivComment;
      android.widget.ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      android.widget.ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMessageAvatar;
      android.widget.ImageView ivMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageAvatar == null) {
        break missingId;
      }

      id = R.id.ivMore;
      android.widget.ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPersonalAvatar;
      android.widget.ImageView ivPersonalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAvatar == null) {
        break missingId;
      }

      id = R.id.ivShare;
      android.widget.ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Uses the id layTopicTag even though the local and field are named topicTagLayout; an error
      // here reports layTopicTag.
      id = R.id.layTopicTag;
      TopicTagLayout topicTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicTagLayout == null) {
        break missingId;
      }

      id = R.id.layerMessage;
      androidx.constraintlayout.helper.widget.Layer layerMessage = ViewBindings.findChildViewById(rootView, id);
      if (layerMessage == null) {
        break missingId;
      }

      id = R.id.layerPersonal;
      androidx.constraintlayout.helper.widget.Layer layerPersonal = ViewBindings.findChildViewById(rootView, id);
      if (layerPersonal == null) {
        break missingId;
      }

      id = R.id.layerPersonalMask;
      androidx.constraintlayout.helper.widget.Layer layerPersonalMask = ViewBindings.findChildViewById(rootView, id);
      if (layerPersonalMask == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      android.widget.TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessageContent;
      android.widget.TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tvMessageName;
      android.widget.TextView tvMessageName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageName == null) {
        break missingId;
      }

      id = R.id.tvMessageTime;
      android.widget.TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      android.widget.TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvPersonalBio;
      android.widget.TextView tvPersonalBio = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalBio == null) {
        break missingId;
      }

      id = R.id.tvPersonalFollow;
      android.widget.TextView tvPersonalFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalFollow == null) {
        break missingId;
      }

      id = R.id.tvPersonalName;
      android.widget.TextView tvPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalName == null) {
        break missingId;
      }

      id = R.id.tvPersonalTag;
      android.widget.TextView tvPersonalTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTag == null) {
        break missingId;
      }

      id = R.id.tvPersonalTitle;
      android.widget.TextView tvPersonalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups have returned a view.
      return new AvatarPreviewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, barrier, guidelineEnd, guidelineStart, ivComment, ivLike, ivMessageAvatar, ivMore, ivPersonalAvatar, ivShare, topicTagLayout, layerMessage, layerPersonal, layerPersonalMask, tvCancel, tvConfirm, tvMessageContent, tvMessageName, tvMessageTime, tvMessageTitle, tvPersonalBio, tvPersonalFollow, tvPersonalName, tvPersonalTag, tvPersonalTitle);
    }
    // getResourceName turns the int id into a package:type/entry name. For example, if barrier and
    // guidelineEnd are found but guidelineStart is not, id holds R.id.guidelineStart and the
    // message names guidelineStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
