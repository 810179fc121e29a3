/*
 * Binds AnswerViewHolder's four extra views by id after the parent binder has bound the inherited
 * ones. The refer and action views are cast to their widget types. Each lookup is required, so a
 * layout missing any of these ids fails at construction with a message naming the field.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

public class AnswerViewHolder_ViewBinding extends UgcMessageViewHolder_ViewBinding {

    private AnswerViewHolder target;

    public AnswerViewHolder_ViewBinding(AnswerViewHolder target, View source) {
        super(target, source);
        this.target = target;


        target.referLayout = Utils.findRequiredViewAsType(source, R.id.lay_refer, "field 'referLayout'",
                MessageReferLayout.class);
        target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'",
                ActionLayoutStub.class);
        target.layUserInfo = Utils.findRequiredView(source, R.id.lay_user_info, "field 'layUserInfo'");
        target.tvViewDetailAnswer = Utils.findRequiredView(source, R.id.tv_view_detail_answer,
                "field 'tvViewDetailAnswer'");
    }
}
