/*
 * Fills the four view fields QuestionViewHolder declares after the UgcMessageViewHolder binding
 * fills inherited ones; each required lookup throws, naming the quoted field, if its id is
 * missing.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.view.widget.refer.QuestionReferLayout;

public class QuestionViewHolder_ViewBinding extends UgcMessageViewHolder_ViewBinding {
    private QuestionViewHolder target;

    public QuestionViewHolder_ViewBinding(QuestionViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.referLayout = Utils.findRequiredViewAsType(source, R.id.lay_question_refer, "field 'referLayout'", QuestionReferLayout.class);
        target.layTopicTag = Utils.findRequiredViewAsType(source, R.id.lay_topic_tag, "field 'layTopicTag'", TopicTagLayout.class);
        target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
        // layUserInfo is a plain View, so any view type at this id is accepted.
        target.layUserInfo = Utils.findRequiredView(source, R.id.lay_user_info, "field 'layUserInfo'");
    }
}
