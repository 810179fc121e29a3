/*
 * Adds the featured-label view of a TopicOriginalPostViewHolder to the header, content and action
 * views bound by UgcViewHolder_ViewBinding, and removes it before the parent unbinds.
 */
package com.weltatix.jike.business.feed.ui.card.post.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

@SuppressWarnings("all")
public class TopicOriginalPostViewHolder_ViewBinding extends UgcViewHolder_ViewBinding {
  private TopicOriginalPostViewHolder target;

  public TopicOriginalPostViewHolder_ViewBinding(TopicOriginalPostViewHolder target, View source) {
    // The parent constructor runs first, so a missing required parent view throws before
    // tv_featured is looked up.
    super(target, source);

    this.target = target;

    target.tvFeatured = Utils.findRequiredView(source, R.id.tv_featured, "field 'tvFeatured'");
  }

  @Override
  public void unbind() {
    TopicOriginalPostViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvFeatured = null;

    super.unbind();
  }
}
