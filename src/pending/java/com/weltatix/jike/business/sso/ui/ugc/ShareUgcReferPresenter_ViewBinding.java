/*
 * Binds the views of a referenced item inside a share card into a ShareUgcReferPresenter: the
 * comment text, reply comment, picture, cell container, message refer layout, link info and time.
 * The constructor fills nine fields and unbind sets the same nine back to null.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.widget.LinkInfoLayout;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;
import com.weltatix.jike.widget.view.CropImageView;

public final class ShareUgcReferPresenter_ViewBinding implements Unbinder {
    private ShareUgcReferPresenter target;

    public ShareUgcReferPresenter_ViewBinding(ShareUgcReferPresenter target, View source) {
        this.target = target;

        target.layContainerRefer = Utils.findRequiredView(source, R.id.lay_container_refer, "field 'layContainerRefer'");
        target.tvReferCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_refer_comment_content, "field 'tvReferCommentContent'", TextView.class);
        target.layReferReplyComment = Utils.findRequiredView(source, R.id.lay_refer_reply_comment, "field 'layReferReplyComment'");
        target.tvReferReplyCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_refer_reply_comment_content, "field 'tvReferReplyCommentContent'", TextView.class);
        // The comment picture is checked as the app's CropImageView, and the message refer and
        // link info views as their own layout classes. A layout that uses a plain widget at these
        // ids fails at bind time.
        target.ivReferCommentPic = Utils.findRequiredViewAsType(source, R.id.iv_refer_comment_pic, "field 'ivReferCommentPic'", CropImageView.class);
        target.layContainerReferCell = Utils.findRequiredView(source, R.id.lay_container_refer_cell, "field 'layContainerReferCell'");
        target.layMessageRefer = Utils.findRequiredViewAsType(source, R.id.lay_message_refer, "field 'layMessageRefer'", MessageReferLayout.class);
        target.layLinkInfo = Utils.findRequiredViewAsType(source, R.id.lay_link_info, "field 'layLinkInfo'", LinkInfoLayout.class);
        target.tvReferTime = Utils.findRequiredViewAsType(source, R.id.tv_refer_time, "field 'tvReferTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareUgcReferPresenter target = this.target;
        // Only the first unbind passes this check. The target reference is cleared before the
        // fields, so any later call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the same nine fields the constructor binds, in the same order.
        target.layContainerRefer = null;
        target.tvReferCommentContent = null;
        target.layReferReplyComment = null;
        target.tvReferReplyCommentContent = null;
        target.ivReferCommentPic = null;
        target.layContainerReferCell = null;
        target.layMessageRefer = null;
        target.layLinkInfo = null;
        target.tvReferTime = null;
    }
}
