/*
 * A debug screen that inflates activity_debug_bezier and, once created, makes the pull bezier
 * layout visible.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity;

public class BezierDebugActivity extends JikeActivity {

    @BindView
    View mLayPullBezier;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_bezier;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view has to be bound by the time super.onCreate returns, because it is used straight
        // after it; otherwise this call throws a NullPointerException.
        mLayPullBezier.setVisibility(View.VISIBLE);
    }
}
