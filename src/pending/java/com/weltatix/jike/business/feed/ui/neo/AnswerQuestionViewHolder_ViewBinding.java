/*
 * Extends the answer card's bindings for the question-context card. The parent constructor binds
 * its fields first. Then this one fills the picture grid, divider and content view that initViews
 * and bindArticle in AnswerQuestionViewHolder use.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.question.ui.widget.QuestionPictureLayout;
import com.weltatix.jike.view.widget.CollapseTextView;

/**
 * Binds the picture grid, divider and content view. The parent bindings run first in the super
 * call.
 */
public class AnswerQuestionViewHolder_ViewBinding extends AnswerViewHolder_ViewBinding {

    private AnswerQuestionViewHolder target;

    public AnswerQuestionViewHolder_ViewBinding(AnswerQuestionViewHolder target, View source) {
        super(target, source);
        this.target = target;


        // Each lookup throws if its id is missing, so this card's layout must contain all three.
        target.layPicContainer = Utils.findRequiredViewAsType(source, R.id.lay_pic_container, "field 'layPicContainer'",
                QuestionPictureLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // AnswerQuestionViewHolder declares its own ctvContent, which hides the inherited one, so
        // this fills the field its overrides read.
        target.ctvContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctvContent'",
                CollapseTextView.class);
    }
}
