/*
 * Debug screen that inflates activity_debug_bezier through JActivity's getLayoutId and, after the
 * base onCreate has run, makes the bound lay_pull_bezier view visible.
 */
package com.weltatix.jike.business.debug.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;

public class BezierDebugActivity extends JActivity {
    @BindView(R.id.lay_pull_bezier)
    View mLayPullBezier;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_bezier;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayPullBezier.setVisibility(View.VISIBLE);
    }
}
