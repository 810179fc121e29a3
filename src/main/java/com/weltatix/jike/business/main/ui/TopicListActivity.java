/*
 * Shows a list of topics under a toolbar. The title and the path for loading more items both come
 * from the launching intent. onCreate finishes at once if either extra is empty. Otherwise it sets
 * the toolbar title and hands the path, with any leading "/1.0" removed, plus a search flag to a
 * TopicListFragment placed in the layout's container. A RefreshEvent from the event bus refreshes
 * the content, and onDestroy unregisters from the bus.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;
import android.text.TextUtils;

import org.greenrobot.eventbus.Subscribe;

import com.weltatix.jike.R;
import com.weltatix.jike.event.RefreshEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.ui.activity.JActivity;

public class TopicListActivity extends JActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("topicListTitle");
        String loadMorePath = getIntent().getStringExtra("topicListLoadMorePath");
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(loadMorePath)) {
            finish();
            // The return keeps the code below from setting the toolbar or adding the fragment
            // after finish.
            return;
        }
        assert mToolbar != null;
        mToolbar.setTitle(title);
        Bundle args = new Bundle();
        args.putString("topicListLoadMorePath", trimApiPrefix(loadMorePath));
        // This is false when the intent lacks the extra.
        args.putBoolean("topicListHasSearch", getIntent().getBooleanExtra("topicListHasSearch", false));
        fragment = new TopicListFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_container, fragment)
                .commit();
    }

    // strips the leading API version from the path
    private String trimApiPrefix(String path) {
        // For example, "/1.0/topics" becomes "/topics", and "/topics" is returned unchanged.
        return path.startsWith("/1.0") ? path.substring("/1.0".length()) : path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RefreshEvent delivery to this activity once it is destroyed.
        EventBusHelper.unregister(this);
    }

    /**
     * Runs for each RefreshEvent posted while this activity is registered on the bus.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        refreshContent();
    }

    @Override
    public String getCurrentPageName() {
        return "EDITOR_TOPIC_LIST";
    }
}
