/*
 * Adds a featured-label view to the UgcViewHolder bindings for a TopicQuestionViewHolder and
 * clears it before handing unbind to the parent.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicQuestionViewHolder_ViewBinding extends UgcViewHolder_ViewBinding {
  private TopicQuestionViewHolder target;

  public TopicQuestionViewHolder_ViewBinding(TopicQuestionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvFeatured = Utils.findRequiredView(source, R.id.tv_featured, "field 'tvFeatured'");
  }

  @Override
  public void unbind() {
    TopicQuestionViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvFeatured = null;

    // Runs after this class nulls its own target, since the parent checks its own separate target
    // field.
    super.unbind();
  }
}
