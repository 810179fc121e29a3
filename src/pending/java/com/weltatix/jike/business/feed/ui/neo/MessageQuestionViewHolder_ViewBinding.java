/*
 * Binds the question holder's badge and title after the inherited binding has filled the shared
 * views. Both lookups throw if the layout lacks the id; the title lookup also throws if the view
 * is not a TextView.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class MessageQuestionViewHolder_ViewBinding extends UgcMessageViewHolder_ViewBinding {
  private MessageQuestionViewHolder target;

  public MessageQuestionViewHolder_ViewBinding(MessageQuestionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvBadge = Utils.findRequiredView(source, R.id.tv_badge, "field 'tvBadge'");
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
  }
}
