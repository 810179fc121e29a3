/*
 * Fills the message row holder's twelve view fields from its item view in the constructor and
 * clears them in unbind. TopicMessageViewHolder_ViewBinding builds on it with the topic row's
 * fields, reading the shared target before this unbind drops it. The calls go in one order:
 * construct once, then unbind once.
 */
package com.weltatix.jike.view.holder.message;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.grid.GridPicLayout;
import com.weltatix.jike.widget.view.PortDuffImageView;

/**
 * Written for this project from its caller (MessageViewHolder_ViewBinder, which names it): the
 * binding of MessageViewHolder's views.
 */
public class NotifyCloseAction<T extends MessageViewHolder> implements Unbinder {
  /**
   * Kept so unbind can reach the holder. It is protected so a subclass's unbind can read it before
   * calling this one, and it is nulled once unbound.
   */
  protected T target;

  public NotifyCloseAction(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class (layVideo must be a
    // VideoLayout, glPics a GridPicLayout, ivMessageLike a PortDuffImageView), fails with the
    // quoted field name. layMessageItem is kept as a plain View.
    target.tvMessageContent = finder.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.layVideo = finder.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
    target.tvMessageDate = finder.findRequiredViewAsType(source, R.id.tv_message_date, "field 'tvMessageDate'", TextView.class);
    target.layMessageItem = finder.findRequiredView(source, R.id.lay_message_item, "field 'layMessageItem'");
    target.glPics = finder.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridPicLayout.class);
    target.ivMessageType = finder.findRequiredViewAsType(source, R.id.iv_message_type, "field 'ivMessageType'", ImageView.class);
    target.tvMessageCommentCount = finder.findRequiredViewAsType(source, R.id.tv_message_comment_count, "field 'tvMessageCommentCount'", TextView.class);
    target.tvMessageLikeCount = finder.findRequiredViewAsType(source, R.id.tv_message_like_count, "field 'tvMessageLikeCount'", PopTextView.class);
    target.ivMessageLike = finder.findRequiredViewAsType(source, R.id.iv_message_like, "field 'ivMessageLike'", PortDuffImageView.class);
    target.ivMessageShare = finder.findRequiredViewAsType(source, R.id.iv_message_share, "field 'ivMessageShare'", ImageView.class);
    target.mLayMediaArea = finder.findRequiredViewAsType(source, R.id.lay_media_area, "field 'mLayMediaArea'", MediaAreaLayout.class);
    target.ivMessageComment = finder.findRequiredViewAsType(source, R.id.iv_message_comment, "field 'ivMessageComment'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessageContent = null;
    target.layVideo = null;
    target.tvMessageDate = null;
    target.layMessageItem = null;
    target.glPics = null;
    target.ivMessageType = null;
    target.tvMessageCommentCount = null;
    target.tvMessageLikeCount = null;
    target.ivMessageLike = null;
    target.ivMessageShare = null;
    target.mLayMediaArea = null;
    target.ivMessageComment = null;

    this.target = null;
  }
}
