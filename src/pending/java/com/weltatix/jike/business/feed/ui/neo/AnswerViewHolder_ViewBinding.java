package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import butterknife.a.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

/**
 * Binds the refer layout, action bar, user info and detail link after the parent bindings. The
 * user info and detail link stay plain View fields.
 */
public class AnswerViewHolder_ViewBinding extends UgcMessageViewHolder_ViewBinding {

    private AnswerViewHolder target;

    public AnswerViewHolder_ViewBinding(AnswerViewHolder target, View source) {
        super(target, source);
        this.target = target;


        target.referLayout = b_2.b(source, R.id.lay_refer, "field 'referLayout'",
                MessageReferLayout.class);
        target.layAction = b_2.b(source, R.id.lay_action, "field 'layAction'",
                ActionLayoutStub.class);
        target.layUserInfo = b_2.a(source, R.id.lay_user_info, "field 'layUserInfo'");
        target.tvViewDetailAnswer = b_2.a(source, R.id.tv_view_detail_answer,
                "field 'tvViewDetailAnswer'");
    }
}
