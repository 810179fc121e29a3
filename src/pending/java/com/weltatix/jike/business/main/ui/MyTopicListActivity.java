/*
 * Shows MyTopicListVertFragment in lay_container of the layout with an action bar, and keeps a
 * ToolbarHelper made in initToolbar that onDestroy releases.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;

public class MyTopicListActivity extends JActivity {

    private ToolbarHelper toolbarHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // The page goes into the inherited fragment field before it is added.
        fragment = new MyTopicListVertFragment();
        getSupportFragmentManager().a()
                .a(R.id.lay_container, fragment)
                .c();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only once initToolbar has run, hence the null check.
        if (toolbarHelper != null) {
            toolbarHelper.release();
        }
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbarHelper = new ToolbarHelper(this, toolbar);
    }
}
