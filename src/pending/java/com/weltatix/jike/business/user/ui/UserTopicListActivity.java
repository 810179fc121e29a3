/*
 * Hosts UserTopicListFragment for one user's topic list under a titled toolbar. readIntent stores
 * the title, username and list flag. setupToolbar then sets the title and builds a ToolbarHelper
 * only for the signed-in user's own subscribed-or-created list; onDestroy releases that helper.
 * initViews adds the fragment to the container and passes the username and flag as its arguments.
 */
package com.weltatix.jike.business.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.ToolbarHelper;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.ui.activity.JActivity;

public class UserTopicListActivity extends JActivity {

    private String title;
    private String userName;
    private boolean topicSubscribedOrCreated;
    private ToolbarHelper toolbarHelper;

    @Override
    public boolean readIntent(Intent intent) {
        title = intent.getStringExtra("title");
        userName = intent.getStringExtra("username");
        topicSubscribedOrCreated = intent.getBooleanExtra("topicSubscribedOrCreated", false);
        // Returns true whatever the extras contain, so missing values stay null or false.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar_right_text;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(title);
        // The helper exists only in this case, which is why onDestroy checks it for null before
        // releasing it.
        if (AccountManager.instance().isCurrentUser(userName) && topicSubscribedOrCreated) {
            toolbarHelper = new ToolbarHelper(this, toolbar);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        fragment = new UserTopicListFragment();
        Bundle args = new Bundle();
        args.putString("username", userName);
        args.putBoolean("topicSubscribedOrCreated", getIntent().getBooleanExtra("topicSubscribedOrCreated", true));
        fragment.setArguments(args);
        // The fragment is placed into R.id.lay_container through the support fragment manager.
        getSupportFragmentManager().a()
                .a(R.id.lay_container, fragment)
                .c();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != toolbarHelper) {
            toolbarHelper.release();
        }
    }
}
