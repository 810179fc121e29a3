/*
 * Assigns TopicRankFragment's container from the lay_container id and clears it later. unbind
 * nulls the field and the target reference, so a second call throws IllegalStateException instead
 * of touching the fragment again.
 */
package com.weltatix.jike.business.rank.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicRankFragment_ViewBinding<T extends TopicRankFragment> implements Unbinder {
    protected T target;

    public TopicRankFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainer = null;

        this.target = null;
    }

}
