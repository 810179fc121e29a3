package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.like.LottieLikeView;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

/**
 * View binding for R.layout.like_action_video. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class LikeActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout leftActions;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final FrameLayout middleActions;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout rightActions;

  @NonNull
  public final LottieLikeView likeAnimView;

  @NonNull
  public final PopTextView popText;

  @NonNull
  public final FrameLayout bottomActions;

  @NonNull
  public final ImageView ivShare;

  private LikeActionBinding(@NonNull View rootView, @NonNull FrameLayout leftActions, @NonNull ImageView ivCollect, @NonNull FrameLayout middleActions, @NonNull ImageView ivComment, @NonNull TextView countText, @NonNull FrameLayout rightActions, @NonNull LottieLikeView likeAnimView, @NonNull PopTextView popText, @NonNull FrameLayout bottomActions, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.leftActions = leftActions;
    this.ivCollect = ivCollect;
    this.middleActions = middleActions;
    this.ivComment = ivComment;
    this.countText = countText;
    this.rightActions = rightActions;
    this.likeAnimView = likeAnimView;
    this.popText = popText;
    this.bottomActions = bottomActions;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeActionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.like_action_video, parent);
    return bind(parent);
  }

  @NonNull
  public static LikeActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftActions;
      FrameLayout leftActions = ViewBindings.findChildViewById(rootView, id);
      if (leftActions == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.middleActions;
      FrameLayout middleActions = ViewBindings.findChildViewById(rootView, id);
      if (middleActions == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.rightActions;
      FrameLayout rightActions = ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      id = R.id.likeAnimView;
      LottieLikeView likeAnimView = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = R.id.popText;
      PopTextView popText = ViewBindings.findChildViewById(rootView, id);
      if (popText == null) {
        break missingId;
      }

      id = R.id.bottomActions;
      FrameLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      return new LikeActionBinding(rootView, leftActions, ivCollect, middleActions, ivComment, countText, rightActions, likeAnimView, popText, bottomActions, ivShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
