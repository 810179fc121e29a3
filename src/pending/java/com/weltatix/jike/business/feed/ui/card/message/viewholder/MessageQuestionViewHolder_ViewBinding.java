/*
 * Binds a MessageQuestionViewHolder by running the base message binding first, which sets
 * layAction. It then adds the link-info layout from the same source view.
 */
package com.weltatix.jike.business.feed.ui.card.message.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.widget.LinkInfoLayout;

public class MessageQuestionViewHolder_ViewBinding extends AbsMessageViewHolder_ViewBinding {
  private MessageQuestionViewHolder target;

  public MessageQuestionViewHolder_ViewBinding(MessageQuestionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The question layout must hold lay_link_info as a LinkInfoLayout.
    target.layLinkInfo = Utils.findRequiredViewAsType(source, R.id.lay_link_info, "field 'layLinkInfo'", LinkInfoLayout.class);
  }
}
