/*
 * Extends the share-card binding. The superclass constructor binds its own views first, then this
 * subclass binds the content container into the question-answer card activity.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.ui.ShareCardActivity_ViewBinding;

public final class ShareQuestionAnswerCardActivity_ViewBinding extends ShareCardActivity_ViewBinding {
    private ShareQuestionAnswerCardActivity target;

    public ShareQuestionAnswerCardActivity_ViewBinding(ShareQuestionAnswerCardActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mLayContentContainer = Utils.findRequiredView(source, R.id.lay_content_container, "field 'mLayContentContainer'");
    }
}
