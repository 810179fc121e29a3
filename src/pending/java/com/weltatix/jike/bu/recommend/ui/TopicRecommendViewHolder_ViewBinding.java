/*
 * Extends the topic cell binding with a close icon, recommendation reason text and square entry
 * text. The parent binds its own fields first; unbind clears these three and then hands off to the
 * parent, which runs its own already-cleared check on its separate target field.
 */
package com.weltatix.jike.bu.recommend.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.core.viewholder.topic.TopicViewHolder_ViewBinding;

public class TopicRecommendViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
  private TopicRecommendViewHolder target;

  public TopicRecommendViewHolder_ViewBinding(TopicRecommendViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // All three are required, so a recommendation layout must include each id.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvRecommendReason'", TextView.class);
    target.tvSquareEntry = Utils.findRequiredViewAsType(source, R.id.tv_square_entry, "field 'tvSquareEntry'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvRecommendReason = null;
    target.tvSquareEntry = null;

    super.unbind();
  }
}
