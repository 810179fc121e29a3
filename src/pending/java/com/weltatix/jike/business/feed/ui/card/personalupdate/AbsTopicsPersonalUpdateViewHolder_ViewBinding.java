/*
 * Fills the topics-reference field of an AbsTopicsPersonalUpdateViewHolder after the parent
 * binding fills the avatar, name and subtitle fields. Its unbind clears that field before the
 * parent clears its own.
 */
package com.weltatix.jike.business.feed.ui.card.personalupdate;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.topics.TopicsReferView;

public class AbsTopicsPersonalUpdateViewHolder_ViewBinding extends PersonalUpdateViewHolder_ViewBinding {
  private AbsTopicsPersonalUpdateViewHolder target;

  public AbsTopicsPersonalUpdateViewHolder_ViewBinding(AbsTopicsPersonalUpdateViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.topicsRefer = Utils.findRequiredViewAsType(source, R.id.topics_refer, "field 'topicsRefer'", TopicsReferView.class);
  }

  @Override
  public void unbind() {
    AbsTopicsPersonalUpdateViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topicsRefer = null;

    // The parent keeps its own target reference, so its check and clearing still run after this
    // one is nulled.
    super.unbind();
  }
}
