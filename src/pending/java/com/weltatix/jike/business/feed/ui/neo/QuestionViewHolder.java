/*
 * Renders a question post: a question reference card, a topic tag and an action bar driven by
 * QuestionAction. Every bind entry casts to Question and calls bindQuestion, which runs the parent
 * binding first. The content area stays hidden because hasExtraInfo returns false, and the action
 * text is a fixed label.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.action.QuestionAction;
import com.weltatix.jike.business.core.viewholder.action.QuestionActionHost;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;
import com.weltatix.jike.data.neo.server.meta.type.message.UserMessage;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.view.widget.refer.QuestionReferLayout;

/**
 * 问题
 */

public class QuestionViewHolder extends UgcMessageViewHolder {
    @BindView(R.id.lay_question_refer)
    QuestionReferLayout referLayout;
    // topic tag
    @BindView(R.id.lay_topic_tag)
    TopicTagLayout layTopicTag;
    // 操作图层
    @BindView(R.id.lay_action)
    ActionLayoutStub layAction;

    @BindView(R.id.lay_user_info)
    View layUserInfo;

    /**
     * Returns the fixed label from getActionLabel, with its leading space, whatever the question
     * holds.
     */
    @Override
    protected String getActionText(UgcMessage message) {
        return getActionLabel((Question) message);
    }

    @Override
    public void bindMessage(Message message, int pageId) {
        bindQuestion((Question) message, pageId);
    }

    @Override
    public void bindMessage(UgcMessage message, int pageId) {
        bindQuestion((Question) message, pageId);
    }

    @Override
    public void bindMessage(UserMessage message, int pageId) {
        bindQuestion((Question) message, pageId);
    }

    @Override
    public void bindItem(Object data, int pageId) {
        bindQuestion((Question) data, pageId);
    }

    @Override
    protected void bindActions(UgcMessage ugc) {
        bindActionData((Question) ugc);
    }

    /**
     * Default false keeps the content area hidden; override hasExtraInfo to show it.
     */
    @Override
    protected boolean shouldShowContent(Message message) {
        return hasExtraInfo((Question) message);
    }

    public QuestionViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        // Taps on the user info block and the subtitle are forwarded to itemView.performClick, so
        // they act as a tap on the whole item.
        RxUtil.clicks(layUserInfo)
                .e(x -> itemView.performClick());
        RxUtil.clicks(tvSubtitle)
                .e(x -> itemView.performClick());
        // The host reads the current message on each call, so it follows rebinds without being
        // replaced.
        layAction.setHost(new QuestionActionHost(itemView.getContext(), this) {
            @Override
            protected Question getQuestion() {
                return (Question) QuestionViewHolder.this.getMessage();
            }
        });
    }

    public void bindQuestion(Question question, int pageId) {
        super.bindMessage(question, pageId);

        // The reference card is told whether the question is deleted.
        referLayout.bind(question, question.isDeleted());
        // The topic tag hides only in topic pages; its data is set either way.
        layTopicTag.setVisibility(isInTopicPage() ? View.GONE : View.VISIBLE);
        layTopicTag.setData(question.topic);
    }

    protected void bindActionData(Question message) {
        // A new QuestionAction is built from the message each time actions bind.
        layAction.setData(new QuestionAction(message));
    }

    protected String getActionLabel(Question message) {
        return " 提了问题";
    }

    protected boolean hasExtraInfo(Question message) {
        return false;
    }

    protected boolean isInTopicPage() {
        return false;
    }
}
