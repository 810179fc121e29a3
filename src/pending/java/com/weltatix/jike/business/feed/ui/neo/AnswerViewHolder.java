/*
 * Feed card for an answer. It binds the user info, an optional question reference, the answer text
 * with an inline picture entry, and an action bar driven by AnswerActionPresenter. initViews wires
 * listeners once per holder, while bind, bindAction and bindArticle refresh the card for each
 * item. answerContent caches an AnswerContent that subclasses share through ensureAnswerContent.
 * Taps on the user info, the subtitle and the expand control are all forwarded to a.performClick.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.business.core.viewholder.action.AnswerAction;
import com.weltatix.jike.business.core.viewholder.action.ActionHost;
import com.weltatix.jike.business.feed.model.AnswerContent;
import com.weltatix.jike.business.question.ui.presenter.AnswerActionPresenter;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.PlainTextUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.data.neo.server.meta.type.message.Answer;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.util.TextLimiter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.view.widget.colorclick.PictureSpanWrapper;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

import io.reactivex.c.f;
import io.reactivex.c.j;

public class AnswerViewHolder extends UgcMessageViewHolder<Answer> {

    @BindView
    MessageReferLayout referLayout;

    @BindView
    ActionLayoutStub layAction;

    @BindView
    View layUserInfo;

    @BindView
    View tvViewDetailAnswer;

    /**
     * Built once in initViews. Its onAnswerChanged override pushes a fresh AnswerAction to the
     * action bar, so the bar reflects the changed answer.
     */
    private AnswerActionPresenter answerPresenter;

    /**
     * Cached wrapper for the bound answer, null until the first bindArticle. It is replaced only
     * when an answer that is not equal to the cached one is bound.
     */
    protected AnswerContent answerContent;

    public AnswerViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initViews() {
        super.initViews();

        answerPresenter = new AnswerActionPresenter(ActivityUtils.getActivity(a.getContext())) {
            @Override
            protected void onAnswerChanged(Answer answer) {
                super.onAnswerChanged(answer);
                layAction.setData(new AnswerAction(answer));
            }
        };

        // The host reads the current item at click time rather than at setup. This lets one host
        // serve every answer the holder is later rebound to.
        layAction.setHost(new ActionHost(a.getContext(), this) {
            @Override
            protected Message getMessage() {
                return getAnswer();
            }

            @Override
            protected Answer getAnswer() {
                return (Answer) getItem();
            }

            @Override
            protected void onActionClick() {
                // Action clicks are ignored while isDataValid reports false.
                if (isDataValid()) {
                    answerPresenter.handleAction(TextLimiter.of(layAction), getAnswer());
                }
            }
        });

        RxUtil.clicks(layUserInfo).e((f<Object>) ignored -> {
            a.performClick();
        });
        RxUtil.clicks(tvSubtitle).e((f<Object>) ignored -> {
            a.performClick();
        });

        ctvContent.setTvExpandClickAction(a::performClick);

        // The section-edge check runs once during setup. The detail-answer button's visibility and
        // the zero bottom margin are therefore fixed for the holder's life, not chosen per item.
        if (isAtSectionEdge()) {
            tvViewDetailAnswer.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) ctvContent.getLayoutParams()).bottomMargin = 0;
            // The filter drops taps while the data is invalid. Otherwise the answer detail opens
            // for the id of the item bound at tap time.
            RxUtil.clicks(tvViewDetailAnswer).a((j<Object>) ignored -> isDataValid()).e((f<Object>) ignored -> {
                IntentRouter.startAnswerDetail(a.getContext(), ((Answer) getItem()).id);
            });
        } else {
            tvViewDetailAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(Answer answer, int position) {
        super.bind(answer, position);
        // The question reference is refreshed after the base bind, on every bind.
        bindRefer(answer.question);
    }

    @Override
    protected void bindAction(Answer answer) {
        layAction.setData(new AnswerAction(answer));
    }

    protected void bindRefer(Question question) {
        // Visibility is always written, so a reused holder hides a stale reference.
        referLayout.setVisibility(hasQuestion(question) ? View.VISIBLE : View.GONE);
        if (hasQuestion(question)) {
            // setQuestion receives question directly, so any override of hasQuestion must return
            // false for null.
            assert question != null;
            referLayout.setQuestion(question, question.isDeleted());
        }
    }

    protected boolean hasQuestion(Question question) {
        return question != null;
    }

    protected void ensureAnswerContent(Answer answer) {
        // Example: binding answer A twice keeps the first AnswerContent, and binding B afterwards
        // creates a new one. Sameness is decided by equals, so an equal answer object keeps the
        // existing wrapper.
        if (answerContent == null || !answerContent.answer.equals(answer)) {
            answerContent = new AnswerContent(answer);
        }
    }

    @Override
    protected void bindArticle(Answer answer) {
        ensureAnswerContent(answer);
        boolean hasContent = !TextUtils.isEmpty(answerContent.collapsibleContent());
        boolean hasPic = answer.hasPic();
        // The content view is hidden only when there is neither collapsible text nor a picture. A
        // picture alone still shows it, so the picture entry has a place to appear.
        boolean visible = hasContent || hasPic;
        ctvContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            ctvContent.setContent(a, answerContent);
            if (hasPic) {
                // 图片入口放在正文纯文本末尾
                PictureSpanWrapper wrapper = new PictureSpanWrapper(answer.pictures.get(0));
                // The position is measured on the plain-text form of the content, so markup in the
                // content does not shift it. For example, content rendering as "Nice view" gives
                // position 9.
                wrapper.position = PlainTextUtils.toPlainText(answerContent.collapsibleContent()).length();
                ctvContent.setViewPicSpanWrapper(wrapper);
            } else {
                // Clearing the wrapper keeps a reused view from showing the previous answer's
                // picture entry.
                ctvContent.setViewPicSpanWrapper(null);
            }
        }
    }

    @Override
    protected String getPublishText(Answer answer) {
        return " 回答了问题";
    }
}
