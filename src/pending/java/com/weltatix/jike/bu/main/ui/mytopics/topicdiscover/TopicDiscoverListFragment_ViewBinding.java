/*
 * Binds TopicDiscoverListFragment's container and shadow view from its layout and clears both in
 * unbind. The container is checked to be a ViewGroup; the shadow is kept as a plain View.
 */
package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TopicDiscoverListFragment_ViewBinding implements Unbinder {
    private TopicDiscoverListFragment target;

    public TopicDiscoverListFragment_ViewBinding(TopicDiscoverListFragment target, View view) {
        this.target = target;
        target.container = Utils.findRequiredViewAsType(view, 2131362414, "field 'container'", ViewGroup.class);
        target.ivShadow = Utils.findRequiredView(view, 2131362281, "field 'ivShadow'");
    }

    @Override
    public void unbind() {
        TopicDiscoverListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first makes a second unbind throw instead of quietly succeeding.
        this.target = null;

        target.container = null;
        target.ivShadow = null;
    }
}
