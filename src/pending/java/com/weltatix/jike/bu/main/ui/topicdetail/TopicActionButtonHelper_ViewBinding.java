/*
 * Binds TopicActionButtonHelper's subscribe, share and search buttons from a view. Only the
 * subscribe button is cast to TextView; the other two stay plain Views. unbind clears all three
 * and throws on a repeat call.
 */
package com.weltatix.jike.bu.main.ui.topicdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TopicActionButtonHelper_ViewBinding implements Unbinder {
    private TopicActionButtonHelper target;

    public TopicActionButtonHelper_ViewBinding(TopicActionButtonHelper target, View view) {
        this.target = target;
        // If this lookup fails, neither button after it is assigned, since the exception ends the
        // constructor.
        target.subscribeBtn = Utils.findRequiredViewAsType(view, 2131363484, "field 'subscribeBtn'", TextView.class);
        target.btnShare = Utils.findRequiredView(view, 2131361952, "field 'btnShare'");
        target.btnSearch = Utils.findRequiredView(view, 2131361951, "field 'btnSearch'");
    }

    @Override
    public void unbind() {
        TopicActionButtonHelper target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.subscribeBtn = null;
        target.btnShare = null;
        target.btnSearch = null;
    }
}
