/*
 * Shows a MyTopicListVertFragment inside the action-bar container layout and attaches a
 * MyTopicsToolbarHelper to the toolbar once the base class hands the toolbar over, releasing that
 * helper when the screen is destroyed.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;

public class MyTopicsActivity extends JActivity {
    private MyTopicsToolbarHelper toolbarHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        fragment = new MyTopicListVertFragment();
        getSupportFragmentManager().a().a(R.id.lay_container, fragment).c();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only if initToolbar ran, so the null check covers a screen torn down
        // before its toolbar was set up.
        if (toolbarHelper != null) {
            toolbarHelper.destroy();
        }
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbarHelper = new MyTopicsToolbarHelper(this, toolbar);
    }
}
