/*
 * Renders a question message in the feed: a title and a badge take the place of the collapsible
 * body text. setupActions tints the badge once and installs a QuestionActionHost on layAction that
 * reads the question from the currently bound item. bindMessage runs the inherited binding, then
 * sets the subtitle and the title. bindContent hides the body text for every question.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.action.QuestionAction;
import com.weltatix.jike.business.core.viewholder.action.QuestionActionHost;
import com.weltatix.jike.business.feed.helper.FeedViewBinder;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;
import com.weltatix.jike.lib.util.ColorTinter;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class MessageQuestionViewHolder extends UgcMessageViewHolder<Question> {

    @BindView
    View tvBadge;

    @BindView
    TextView tvQuestionTitle;

    public MessageQuestionViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupActions() {
        super.setupActions();

        // The badge's yellow background with 14-unit rounded corners is applied once per holder,
        // not on every bind.
        ColorTinter.color(R.color.jike_yellow)
                .cornerRadius(14.0F)
                .applyTo(tvBadge);

        layAction.setHost(new QuestionActionHost(itemView.getContext(), this) {
            @Override
            protected Question getQuestion() {
                // The question is read at call time, so a recycled holder reports the question it
                // shows now.
                return (Question) MessageQuestionViewHolder.this.getItem();
            }
        });
    }

    @Override
    public void bindMessage(Question question, int position) {
        super.bindMessage(question, position);

        FeedViewBinder.bindSubtitle(tvSubtitle, question, false);
        tvQuestionTitle.setText(question.title);
    }

    @Override
    protected void bindContent(Question question) {
        // This override replaces the base rule, under which the body text shows whenever
        // isContentVisible is true, so the collapsible text stays hidden for every question.
        ctvContent.setVisibility(View.GONE);
    }

    @Override
    protected void bindAction(Question question) {
        layAction.setData(new QuestionAction(question));
    }

    @Override
    protected boolean isContentIndented() {
        return true;
    }

    @Override
    protected String getPublishText(Question question) {
        return " 发布";
    }

}
