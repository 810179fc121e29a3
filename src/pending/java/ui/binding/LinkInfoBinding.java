package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.bu.feed.ui.widget.LinkInfoLayout;
import com.weltatix.jike.library.widget.view.CropImageView;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a LinearLayout row with nine required views. The root field sits among the public
 * ones but stays private, reachable only through c().
 */
public final class LinkInfoBinding implements ViewBinding {
  @NonNull
  public final CropImageView ivReferCommentPic;

  @NonNull
  public final FrameLayout layContainerReferCell;

  @NonNull
  public final LinkInfoLayout layLinkInfo;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layReferReplyComment;

  @NonNull
  public final TextView tvReferReplyCommentContent;

  @NonNull
  public final TextView tvReferTime;

  @NonNull
  public final TextView tvReferCommentContent;

  @NonNull
  public final MessageReferLayout layMessageRefer;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private LinkInfoBinding(@NonNull LinearLayout rootView, @NonNull CropImageView ivReferCommentPic,
      @NonNull FrameLayout layContainerReferCell, @NonNull LinkInfoLayout layLinkInfo,
      @NonNull MessageReferLayout layMessageRefer, @NonNull LinearLayout layReferReplyComment,
      @NonNull TextView tvReferCommentContent, @NonNull TextView tvReferReplyCommentContent, @NonNull TextView tvReferTime) {
    this.rootView = rootView;
    this.ivReferCommentPic = ivReferCommentPic;
    this.layContainerReferCell = layContainerReferCell;
    this.layLinkInfo = layLinkInfo;
    this.layMessageRefer = layMessageRefer;
    this.layReferReplyComment = layReferReplyComment;
    this.tvReferCommentContent = tvReferCommentContent;
    this.tvReferReplyCommentContent = tvReferReplyCommentContent;
    this.tvReferTime = tvReferTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558718, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkInfoBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order, and the first null ends the block with id naming it. For
    // example, with layReferReplyComment and tvReferCommentContent both missing, the layReferReplyComment is reported.
    missingId: {
      id = 2131362372;
      CropImageView ivReferCommentPic = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReferCommentPic == null) {
        break missingId;
      }

      id = 2131362657;
      FrameLayout layContainerReferCell = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layContainerReferCell == null) {
        break missingId;
      }

      id = 2131362674;
      LinkInfoLayout layLinkInfo = (LinkInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (layLinkInfo == null) {
        break missingId;
      }

      id = 2131362681;
      // layMessageRefer is required like every other view. There is no branch that tolerates its
      // absence.
      MessageReferLayout layMessageRefer = (MessageReferLayout) ViewBindings.findChildViewById(rootView, id);
      if (layMessageRefer == null) {
        break missingId;
      }

      id = 2131362698;
      LinearLayout layReferReplyComment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layReferReplyComment == null) {
        break missingId;
      }

      id = 2131363487;
      TextView tvReferCommentContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferCommentContent == null) {
        break missingId;
      }

      id = 2131363488;
      TextView tvReferReplyCommentContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferReplyCommentContent == null) {
        break missingId;
      }

      id = 2131363489;
      TextView tvReferTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LinkInfoBinding((LinearLayout) rootView, ivReferCommentPic, layContainerReferCell, layLinkInfo,
          layMessageRefer, layReferReplyComment, tvReferCommentContent, tvReferReplyCommentContent, tvReferTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
