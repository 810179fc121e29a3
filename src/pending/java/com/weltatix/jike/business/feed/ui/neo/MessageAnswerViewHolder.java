/*
 * Renders an answer message in the feed: the answer goes into an article layout, and an action bar
 * is driven by an AnswerActionPresenter. setupActions creates the presenter and installs an
 * ActionHost on layAction. A click on the action passes the currently bound answer to the
 * presenter. When the presenter reports a changed answer, the action bar is rebuilt from that
 * answer. bindMessage runs the inherited binding and then fills the subtitle.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.business.core.viewholder.action.ActionHost;
import com.weltatix.jike.business.core.viewholder.action.AnswerAction;
import com.weltatix.jike.business.core.viewholder.message.widget.MessageArticleLayout;
import com.weltatix.jike.business.feed.helper.FeedViewBinder;
import com.weltatix.jike.business.question.ui.presenter.AnswerActionPresenter;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.data.neo.server.meta.type.message.Answer;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.lib.util.TextLimiter;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class MessageAnswerViewHolder extends UgcMessageViewHolder<Answer> {

    @BindView
    MessageArticleLayout layArticle;

    private AnswerActionPresenter answerPresenter;

    public MessageAnswerViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupActions() {
        super.setupActions();

        // The presenter gets the activity found from the item view's context, so it is tied to the
        // screen hosting this row rather than to a single bound answer.
        answerPresenter = new AnswerActionPresenter(ActivityUtils.findActivity(itemView.getContext())) {
            @Override
            protected void onAnswerChanged(Answer it) {
                super.onAnswerChanged(it);
                // Rebuilding from the answer the presenter hands back keeps the action bar in step
                // with the presenter's result rather than with the answer last bound.
                layAction.setData(new AnswerAction(it));
            }
        };

        layAction.setHost(new ActionHost(itemView.getContext(), this) {
            @Override
            protected Message getMessage() {
                return getAnswer();
            }

            @Override
            protected Answer getAnswer() {
                // Each call reads the item bound now, so a recycled holder acts on its new answer;
                // getMessage returns this same object.
                return (Answer) MessageAnswerViewHolder.this.getItem();
            }

            @Override
            protected void onActionClick() {
                // Clicks that arrive while no item is bound are dropped, so the presenter never
                // gets a null answer.
                if (MessageAnswerViewHolder.this.hasItem()) {
                    answerPresenter.performAction(TextLimiter.of(layAction), getAnswer());
                }
            }
        });
    }

    @Override
    public void bindMessage(Answer answer, int position) {
        super.bindMessage(answer, position);

        FeedViewBinder.bindSubtitle(tvSubtitle, answer, false);
    }

    @Override
    protected void bindContent(Answer answer) {
        layArticle.setAnswer(answer);
    }

    @Override
    protected void bindAction(Answer answer) {
        layAction.setData(new AnswerAction(answer));
    }

    @Override
    protected boolean isContentIndented() {
        return true;
    }

    @Override
    protected String getPublishText(Answer answer) {
        return " 发布";
    }

}
