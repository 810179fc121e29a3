/*
 * Hosts one TopicListFragment under an action bar. It reads a title and a load-more path from the
 * launching intent and finishes at once if either is empty. Otherwise it sets the toolbar title
 * and passes the path, with a leading "/1.0" removed, and a new-topic flag to the fragment. While
 * registered on the event bus, each RefreshEvent triggers refresh().
 */
package com.weltatix.jike.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltatix.jike.R;
import com.weltatix.jike.event.RefreshEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.ui.fragment.TopicListFragment;

import org.greenrobot.eventbus.Subscribe;

public class TopicListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the extras are checked. An early finish below still reaches
        // onDestroy, which unregisters.
        EventBusHelper.register(this);

        putListExtras(getIntent());
        String title = getIntent().getStringExtra("topicListTitle");
        String loadMorePath = getIntent().getStringExtra("topicListLoadMorePath");
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(loadMorePath)) {
            finish();
            return;
        }

        boolean isNewTopic = getIntent().getBooleanExtra("topicListIsNewTopic", false);

        assert mToolbar != null;
        mToolbar.setTitle(title);

        Bundle args = new Bundle();
        args.putString("topicListLoadMorePath", stripApiVersion(loadMorePath));
        args.putBoolean("topicListIsNewTopic", isNewTopic);
        mFragment = new TopicListFragment();
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, mFragment).commit();
    }

    /**
     * A subclass puts the extras of its own list on the intent here, before they are read.
     */
    protected void putListExtras(Intent intent) {
    }

    /**
     * Removes a single leading "/1.0". For example, "/1.0/topics/hot" becomes "/topics/hot", and a
     * path without that prefix is returned unchanged.
     */
    private String stripApiVersion(String uri) {
        final String apiVersion = "/1.0";
        if (uri.startsWith(apiVersion)) {
            uri = uri.substring(apiVersion.length());
        }

        return uri;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Any RefreshEvent refreshes the list, whatever the event carries.
        refresh();
    }
}
