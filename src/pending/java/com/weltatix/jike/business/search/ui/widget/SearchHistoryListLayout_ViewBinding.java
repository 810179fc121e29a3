/*
 * Butter Knife binder for the four header views of SearchHistoryListLayout. The constructor looks
 * up each view by id and stores it on the target, and unbind sets those fields back to null.
 */
package com.weltatix.jike.business.search.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SearchHistoryListLayout_ViewBinding implements Unbinder {
    private SearchHistoryListLayout target;

    public SearchHistoryListLayout_ViewBinding(SearchHistoryListLayout target, View source) {
        this.target = target;
        // Each lookup fails if the header lacks the id or, for the typed form, holds a view of
        // another class.
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        target.layHistoryContainer = Utils.findRequiredViewAsType(source, R.id.lay_history_container, "field 'layHistoryContainer'", ViewGroup.class);
        target.layNotSubmitTopic = Utils.findRequiredView(source, R.id.lay_not_submit_topic, "field 'layNotSubmitTopic'");
        target.ivNotSubmitTopic = Utils.findRequiredViewAsType(source, R.id.iv_not_submit_topic, "field 'ivNotSubmitTopic'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryListLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvHistory = null;
        target.layHistoryContainer = null;
        target.layNotSubmitTopic = null;
        target.ivNotSubmitTopic = null;

        this.target = null;
    }
}
