/*
 * Binds the repost text and the referenced-message layout of a repost card into a
 * RepostContentPresenter, and unbind nulls both.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

public final class RepostContentPresenter_ViewBinding implements Unbinder {
  private RepostContentPresenter target;

  public RepostContentPresenter_ViewBinding(RepostContentPresenter target, View source) {
    this.target = target;

    target.ctvContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctvContent'", CollapseTextView.class);
    // The field is layMessageRefer here but the id is lay_refer, the same id
    // AnswerContentPresenter_ViewBinding reads as a MessageReferLayout.
    target.layMessageRefer = Utils.findRequiredViewAsType(source, R.id.lay_refer, "field 'layMessageRefer'", MessageReferLayout.class);
  }

  @Override
  public void unbind() {
    RepostContentPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Unbind works once, and the null target marks the binding as spent.
    this.target = null;

    target.ctvContent = null;
    target.layMessageRefer = null;
  }
}
