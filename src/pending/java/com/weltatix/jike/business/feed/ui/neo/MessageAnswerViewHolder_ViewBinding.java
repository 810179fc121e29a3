/*
 * Binds the answer holder's views: the inherited binding fills the shared views first, then the
 * article layout is looked up by id. The lookup throws at construction if the layout lacks that
 * view or it has another type.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.message.widget.MessageArticleLayout;

public class MessageAnswerViewHolder_ViewBinding extends UgcMessageViewHolder_ViewBinding {
  private MessageAnswerViewHolder target;

  public MessageAnswerViewHolder_ViewBinding(MessageAnswerViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.layArticle = Utils.findRequiredViewAsType(source, R.id.lay_article, "field 'layArticle'", MessageArticleLayout.class);
  }
}
