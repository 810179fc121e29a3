/*
 * Binds a MessageViewHolder by running the base message binding first, which sets layAction. It
 * then adds the link-info layout and the top-comment layout from the same source view.
 */
package com.weltatix.jike.business.feed.ui.card.message.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.ui.widget.TopCommentLayout;
import com.weltatix.jike.business.feed.ui.widget.LinkInfoLayout;

public class MessageViewHolder_ViewBinding extends AbsMessageViewHolder_ViewBinding {
  private MessageViewHolder target;

  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    // The superclass constructor must run first, so layAction is already set before these two
    // fields are looked up.
    super(target, source);

    this.target = target;

    target.layLinkInfo = Utils.findRequiredViewAsType(source, R.id.lay_link_info, "field 'layLinkInfo'", LinkInfoLayout.class);
    // The layout must also contain lay_top_comment, and it must be a TopCommentLayout.
    target.layTopComment = Utils.findRequiredViewAsType(source, R.id.lay_top_comment, "field 'layTopComment'", TopCommentLayout.class);
  }
}
