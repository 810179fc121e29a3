/*
 * Binding for BezierDebugActivity: after the JActivity_ViewBinding base does its own binding, it
 * looks up lay_pull_bezier in the given view as a required view and assigns it to mLayPullBezier.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class BezierDebugActivity_ViewBinding<T extends BezierDebugActivity> extends JActivity_ViewBinding<T> {
    public BezierDebugActivity_ViewBinding(T target, View view) {
        super(target, view);

        target.mLayPullBezier = Utils.findRequiredView(view, R.id.lay_pull_bezier, "field 'mLayPullBezier'");
    }
}
