/*
 * Binds the question-reference and topic-tag views of a question card into a
 * QuestionContentPresenter and clears them on unbind.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.view.widget.refer.QuestionReferLayout;

public final class QuestionContentPresenter_ViewBinding implements Unbinder {
  private QuestionContentPresenter target;

  public QuestionContentPresenter_ViewBinding(QuestionContentPresenter target, View source) {
    this.target = target;

    target.layQuestionRefer = Utils.findRequiredViewAsType(source, R.id.lay_question_refer, "field 'layQuestionRefer'", QuestionReferLayout.class);
    // lay_topic_tag is the same id OriginalPostContentPresenter_ViewBinding looks up, so both
    // presenters expect a TopicTagLayout under that id.
    target.layTopicTag = Utils.findRequiredViewAsType(source, R.id.lay_topic_tag, "field 'layTopicTag'", TopicTagLayout.class);
  }

  @Override
  public void unbind() {
    QuestionContentPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this the binding can't be reused, and a second unbind throws.
    this.target = null;

    target.layQuestionRefer = null;
    target.layTopicTag = null;
  }
}
