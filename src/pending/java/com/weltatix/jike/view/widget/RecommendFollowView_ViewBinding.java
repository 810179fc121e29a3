/*
 * Binds RecommendFollowView's progressBar and tvSubscribe fields to views found by id in the
 * inflated hierarchy, and clears them again. Each lookup requires the view to exist with the right
 * type, and its error message names the field. unbind clears the target before nulling the fields,
 * so a second call throws IllegalStateException.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class RecommendFollowView_ViewBinding implements Unbinder {
    private RecommendFollowView target;

    public RecommendFollowView_ViewBinding(RecommendFollowView target, View source) {
        this.target = target;

        target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        RecommendFollowView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubscribe = null;
        target.progressBar = null;
    }
}
