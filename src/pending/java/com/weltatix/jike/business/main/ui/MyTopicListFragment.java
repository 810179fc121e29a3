/*
 * Base list of subscribed topics with a pull refresh header, an empty message, an options menu for
 * sorting and search, and a reload on ClearChatEvent. The sort choice lives in preferences under
 * subscribed_topic_sort_type. Picking a different option stores it, refreshes the list and tracks
 * an analytics event that names the sort key. When the activity is finishing, onPause writes the
 * first page of loaded topics to the subscriptions cache.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.business.search.params.SearchParams;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.dialog.ActivityHelper;
import com.weltatix.jike.event.ClearChatEvent;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.event.EventBusHelper;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.network.DeviceUtil;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public abstract class MyTopicListFragment extends JListFragment {

    /**
     * Indexed by the chosen dialog position, so entry i names the sort of option i; a position
     * above 2 throws.
     */
    private static final String[] sortKeys = new String[]{
            "sub_time",
            "last_message_time",
            "sub_status"
    };

    @Override
    protected RefreshLayout createRefreshHeader() {
        // The header comes from createRefreshLayout, which subclasses can override.
        return createRefreshLayout();
    }

    @Override
    protected int[] getEmptyViewRes() {
        return new int[]{0, R.string.empty_my_topics};
    }

    protected PullRefreshLayout createRefreshLayout() {
        return new PullRefreshLayout<>(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view and unregistered in onDestroyView, so refresh is only triggered
        // while the view exists.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        super.initView(contentView, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only for a finishing activity, and at most the page limit is written. For example,
        // 45 loaded items with a limit of 20 store the first 20, and 8 items store all 8.
        if (getCoreActivity().isFinishing() && adapter != null) {
            AppCore.cache().write("subscriptions", adapter.getDataList().subList(0, Math.min(adapter.getDataSize(), DeviceUtil.getPageLimit())));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // When shouldShowMenu returns false, the menu stays empty.
        if (shouldShowMenu()) {
            inflater.inflate(R.menu.my_topics, menu);
            getCoreActivity().setupMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.menu_sort_switch:
                // get current sort type
                int sortType = AppCore.preferences().get("subscribed_topic_sort_type", 0);

                AlertDialog.Builder sText = ActivityHelper.createDialogBuilder(getCoreActivity())
                        .a(R.array.dialog_str_sort_way, sortType, (dialog, which) -> {
                            if (sortType != which) {
                                AppCore.preferences().put("subscribed_topic_sort_type", which);
                                refresh();

                                // analysis
                                Analytics.track(Analytics.event("my_topics_sort", getPage())
                                        .put("type", sortKeys[which]));
                            }
                            // The dialog closes whether or not the sort changed.
                            ActivityHelper.dismissDialog(getCoreActivity());
                        });
                ActivityHelper.show(sText);
                break;

            case R.id.menu_search:
                // Opens topic search with the history shown and the input focused.
                Navigator.open(getContext(), SearchParams.builder(SearchParams.SearchType.TOPIC)
                        .setShowHistory(true)
                        .setAutoFocus(true)
                        .build());
                break;

            default:
                // Other items go to the base class, and its answer is returned.
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Subscribe
    public void onEvent(ClearChatEvent e) {
        if (e.shouldRefresh) {
            refresh();
        }
    }
}
