/*
 * Answer card variant that shows the answer body as collapsible text with a picture strip below
 * it, in place of a question reference. It reuses AnswerViewHolder's setup and cached answer
 * content, then adjusts the layout: the divider is shown, text size and line limits are set, and
 * picture taps are forwarded. hasQuestion returning false hides the refer layout. The empty
 * publish text drops the answered-a-question suffix.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.question.ui.widget.QuestionPictureLayout;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.type.message.Answer;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.CollapseTextView;

import io.reactivex.c.f;
import io.reactivex.h_2;

import java.util.List;

public class AnswerQuestionViewHolder extends AnswerViewHolder {

    @BindView
    CollapseTextView ctvContent;

    @BindView
    QuestionPictureLayout layPicContainer;

    @BindView
    View divider;


    public AnswerQuestionViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }


    @Override
    public void initViews() {
        super.initViews();

        divider.setVisibility(View.VISIBLE);

        // A tap on any picture in the strip is forwarded as a click on a, instead of being handled
        // by the strip itself.
        layPicContainer.setOnClickPic((view, item) -> a.performClick());

        ctvContent.setTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.text_16));
        ctvContent.setLineLimits(6, 3);

        ((ViewGroup.MarginLayoutParams) ctvContent.getLayoutParams()).topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.jike_list_common_margin);
    }

    @Override
    protected void bindArticle(Answer answer) {
        // answerContent is rebuilt only when a different answer arrives. The bottom margin below
        // the text is the common list margin only when pictures follow the text, and zero
        // otherwise.
        ensureAnswerContent(answer);
        ((ViewGroup.MarginLayoutParams) ctvContent.getLayoutParams()).bottomMargin = answer.hasPic() ? ResourceUtils.getDimensionPixelSize(R.dimen.jike_list_common_margin) : 0;

        // Visibility is reset on every bind because the holder is reused. The strip only receives
        // new data when the answer has pictures.
        layPicContainer.setVisibility(answer.hasPic() ? View.VISIBLE : View.GONE);
        if (answer.hasPic()) {
            // 最多展示前三张图片
            h_2.a(answer.pictures)
                    .c(Picture::preferMiddleUrl)
                    .b(3L)
                    .h()
                    .a((f<List>) l -> {
                        // The list built by the chain from the pictures' middle-size URLs becomes
                        // the strip's data.
                        layPicContainer.setData(l);
                    });
        }

        // Unlike the parent, this method never changes the content view's visibility and never
        // sets a picture span wrapper.
        ctvContent.setContent(a, answerContent);
    }

    /**
     * Tells the base class that this card's content is indented.
     */
    @Override
    protected boolean isContentIndented() {
        return true;
    }

    /**
     * Returning false makes bindRefer hide the question reference for every answer, even one that
     * has a question.
     */
    @Override
    protected boolean hasQuestion(Question question) {
        return false;
    }

    @Override
    protected String getPublishText(Answer answer) {
        return "";
    }
}
