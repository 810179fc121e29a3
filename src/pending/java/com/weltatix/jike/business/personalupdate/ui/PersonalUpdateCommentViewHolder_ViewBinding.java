/*
 * Extends the base personal-update binding with the three views the comment holder adds. The
 * parent constructor fills the avatar, name and time fields first, and then this constructor finds
 * the menu, the comment text and the message reference views.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.MessageReferLayout;

/**
 * comment type
 */

public class PersonalUpdateCommentViewHolder_ViewBinding extends PersonalUpdateViewHolder_ViewBinding {
    private PersonalUpdateCommentViewHolder target;

    public PersonalUpdateCommentViewHolder_ViewBinding(PersonalUpdateCommentViewHolder target, View source) {
        // Runs first so the base fields are set before the subclass ones; a missing view in either
        // step throws.
        super(target, source);
        this.target = target;

        target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
        target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
        target.mMsgRefer = Utils.findRequiredViewAsType(source, R.id.msg_refer, "field 'mMsgRefer'", MessageReferLayout.class);
    }
}
