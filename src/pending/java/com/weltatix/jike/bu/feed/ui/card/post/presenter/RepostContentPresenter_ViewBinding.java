/*
 * Binds RepostContentPresenter's collapsible text, MessageReferLayout and bottom time view from
 * the item view, and clears them on unbind. Each of the three lookups is required and
 * type-checked, so construction fails if the layout lacks one or holds another class there. unbind
 * works once and throws if it is repeated.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

public final class RepostContentPresenter_ViewBinding implements Unbinder {
    private RepostContentPresenter target;

    public RepostContentPresenter_ViewBinding(RepostContentPresenter target, View source) {
        this.target = target;

        // ctv_content and tv_bottom_time are the same ids that
        // OriginalPostContentPresenter_ViewBinding reads; each lookup searches only this binding's
        // own source view.
        target.ctvContent = Utils.findRequiredViewAsType(source, R.id.ctv_content, "field 'ctvContent'", CollapseTextView.class);
        target.layMessageRefer = Utils.findRequiredViewAsType(source, R.id.lay_message_refer, "field 'layMessageRefer'", MessageReferLayout.class);
        target.tvBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_bottom_time, "field 'tvBottomTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepostContentPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctvContent = null;
        target.layMessageRefer = null;
        target.tvBottomTime = null;
    }
}
