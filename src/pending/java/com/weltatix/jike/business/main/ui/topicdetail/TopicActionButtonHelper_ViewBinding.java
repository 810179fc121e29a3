/*
 * Binds the subscribe, share, search and stick controls of a TopicActionButtonHelper from one
 * source view, and nulls them in unbind so the helper stops referencing the view tree.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class TopicActionButtonHelper_ViewBinding implements Unbinder {
    private TopicActionButtonHelper target;

    public TopicActionButtonHelper_ViewBinding(TopicActionButtonHelper target, View source) {
        this.target = target;

        // The field name and the id differ here: subscribeBtn comes from tv_subscribe_btn and must
        // be a TextView.
        target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_btn, "field 'subscribeBtn'", TextView.class);
        target.btnShare = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
        target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.tvStick = Utils.findRequiredViewAsType(source, R.id.tv_stick, "field 'tvStick'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicActionButtonHelper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so any later unbind call hits the exception above.
        this.target = null;

        target.subscribeBtn = null;
        target.btnShare = null;
        target.btnSearch = null;
        target.tvStick = null;
    }
}
