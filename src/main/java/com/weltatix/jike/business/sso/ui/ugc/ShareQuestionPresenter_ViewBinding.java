/*
 * Binds seven views of a shared question card into a ShareQuestionPresenter: the icon, title,
 * content area and text, picture, QR title and QR area. Unbind then drops the binding's reference
 * to the presenter.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ShareQuestionPresenter_ViewBinding implements Unbinder {
    private ShareQuestionPresenter target;

    public ShareQuestionPresenter_ViewBinding(ShareQuestionPresenter target, View source) {
        this.target = target;

        // ivQuestionIcon and the two lay fields are bound as plain View, so no class check is made
        // for them. The other fields must be a TextView or ImageView, or the lookup throws.
        target.ivQuestionIcon = Utils.findRequiredView(source, R.id.iv_question_icon, "field 'ivQuestionIcon'");
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.layQuestionContent = Utils.findRequiredView(source, R.id.lay_question_content, "field 'layQuestionContent'");
        target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
        target.ivQuestionPic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'ivQuestionPic'", ImageView.class);
        target.tvQrTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_title, "field 'tvQrTitle'", TextView.class);
        target.layQr = Utils.findRequiredView(source, R.id.lay_qr, "field 'layQr'");
    }

    @Override
    public void unbind() {
        ShareQuestionPresenter target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
