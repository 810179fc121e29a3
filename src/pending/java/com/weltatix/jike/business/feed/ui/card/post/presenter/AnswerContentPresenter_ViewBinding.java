/*
 * Stores five views from an answer card's layout into an AnswerContentPresenter's fields and
 * clears them on unbind. The constructor must run before the presenter reads those fields, and
 * unbind can run only once.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.question.ui.widget.FlowPictureLayout;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

public final class AnswerContentPresenter_ViewBinding implements Unbinder {
  private AnswerContentPresenter target;

  public AnswerContentPresenter_ViewBinding(AnswerContentPresenter target, View source) {
    this.target = target;

    target.ctvContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctvContent'", CollapseTextView.class);
    target.layMsgRefer = Utils.findRequiredViewAsType(source, R.id.lay_refer, "field 'layMsgRefer'", MessageReferLayout.class);
    // tvViewDetailAnswer and divider use the untyped lookup, so they are kept as plain View, yet a
    // missing id still throws.
    target.tvViewDetailAnswer = Utils.findRequiredView(source, R.id.tv_view_detail_answer, "field 'tvViewDetailAnswer'");
    target.layPicture = Utils.findRequiredViewAsType(source, R.id.lay_pic_container, "field 'layPicture'", FlowPictureLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.answer_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AnswerContentPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first means a second unbind hits the exception above instead of
    // nulling the fields again.
    this.target = null;

    target.ctvContent = null;
    target.layMsgRefer = null;
    target.tvViewDetailAnswer = null;
    target.layPicture = null;
    target.divider = null;
  }
}
