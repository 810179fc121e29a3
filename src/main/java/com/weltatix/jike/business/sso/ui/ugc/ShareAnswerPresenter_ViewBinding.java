/*
 * Binds three views from an inflated share-answer layout into the fields of a
 * ShareAnswerPresenter, and unbind releases the binding's reference to that presenter.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ShareAnswerPresenter_ViewBinding implements Unbinder {
    private ShareAnswerPresenter target;

    public ShareAnswerPresenter_ViewBinding(ShareAnswerPresenter target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source, and the quoted field name goes into
        // that error message. The AsType calls also check the view's class.
        target.layShareAnswer = Utils.findRequiredView(source, R.id.lay_share_answer, "field 'layShareAnswer'");
        target.ivAnswerPic = Utils.findRequiredViewAsType(source, R.id.iv_answer_pic, "field 'ivAnswerPic'", ImageView.class);
        target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareAnswerPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
