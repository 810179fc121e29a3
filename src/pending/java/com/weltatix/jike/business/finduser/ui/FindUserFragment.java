/*
 * Find-users screen: a paged list of recommended users, headed by a view from
 * FindUserHeaderPresenter. Each page comes from FindUserApi.fetchRecommendUsers and is rebuilt.
 * Users that FindUserManager already holds as may-know entries are removed, a recommendation
 * section header is inserted where needed, and on the first page the may-know users go on top
 * under their own header. The fragment is on the event bus from onViewCreated until onDestroy and
 * shows login messages as toasts. Once per instance it tracks the first downward scroll that
 * reaches a recommended user.
 */
package com.weltatix.jike.business.finduser.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.feed.ui.card.FeedViewHolder;
import com.weltatix.jike.business.finduser.event.FindUserRefreshEvent;
import com.weltatix.jike.business.finduser.domain.FindUserManager;
import com.weltatix.jike.business.finduser.domain.SectionHeader;
import com.weltatix.jike.business.sso.event.LoginEvent;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.library.data.server.meta.finduser.FindUser;
import com.weltatix.jike.data.server.response.NeoListResponse;
import com.weltatix.jike.global.eventbus.EventBusHelper;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.FindUserApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import io.reactivex.l;

public class FindUserFragment extends JListFragment {
    /**
     * Set after the scroll event is logged, so that event goes out at most once per fragment
     * instance.
     */
    private boolean recommendationTracked;

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Paired with the unregister call in onDestroy; onEvent receives LoginEvent only while
        // this registration holds.
        EventBusHelper.register(this);
    }

    @Override
    public void onViewReady(View root, Bundle savedInstanceState) {
        super.onViewReady(root, savedInstanceState);
        // Both flags end up true after the first visit; the get before each put only skips
        // rewriting a value that is already true.
        if (!AppCore.preferences().get("find_user_tip_shown", false)) {
            AppCore.preferences().put("find_user_tip_shown", true);
        }
        if (!AppCore.preferences().get("find_user_page_shown", false)) {
            AppCore.preferences().put("find_user_page_shown", true);
        }
        // Posts a refresh event with false on every onViewReady; this class itself subscribes only
        // to LoginEvent.
        EventBusHelper.post(new FindUserRefreshEvent(false));
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        JRecyclerView recyclerView = new LoadMoreKeyRecyclerView<ClientData, NeoListResponse>(getHostActivity()) {
            @Override
            protected int getPreloadThreshold() {
                // Returns twice the base class's preload threshold.
                return super.getPreloadThreshold() * 2;
            }

            @Override
            protected l<NeoListResponse> loadPage(Object loadMoreKey) {
                return FindUserApi.fetchRecommendUsers(loadMoreKey)
                        .c(listResponse -> {
                            // A null loadMoreKey marks the first page.
                            boolean firstPage = loadMoreKey == null;
                            List<FindUser> recommends = FindUserManager.getMayKnownUsers();
                            // This removes may-know users from the server page, using FindUser
                            // equality and changing listResponse.data in place, so a user in both
                            // groups shows up only once, in the may-know section.
                            listResponse.data.removeAll(recommends);
                            // A new response is built to hold the inserted headers; only data and
                            // loadMoreKey are copied over.
                            NeoListResponse response = new NeoListResponse();
                            response.data.addAll(listResponse.data);
                            response.loadMoreKey = listResponse.loadMoreKey;
                            // The recommendation header goes on the first page, or on a later page
                            // when the adapter is empty or still ends with a may-know user. No
                            // header is added when filtering left the page empty, so a page
                            // emptied by removeAll gets no header.
                            if ((firstPage || hasMayKnownTail(getAdapter())) && !response.data.isEmpty()) {
                                response.data.add(0, new SectionHeader("即友推荐"));
                            }
                            // Order matters: the may-know users go in at index 0, and then their
                            // header goes in front of them. The result is may-know header,
                            // may-know users, recommendation header, recommendations; for example,
                            // 2 may-know users and 3 recommendations give 7 items.
                            if (firstPage && !recommends.isEmpty()) {
                                response.data.addAll(0, recommends);
                                response.data.add(0, new SectionHeader("可能认识的人"));
                            }
                            return response;
                        });
            }
        };
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.c(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only downward scrolls (dy > 0) are checked, and only until the event has been
                // sent.
                if (!recommendationTracked && dy > 0) {
                    int firstColumn = recyclerView.getLinearLayoutManager().q();
                    FindUserAdapter adapter = (FindUserAdapter) recyclerView.getAdapter();
                    // The layout position is turned into a data position, which can fall outside
                    // the data range, so the bounds check below keeps getItem from being called
                    // with an invalid index.
                    int position = adapter.toDataPosition(firstColumn);
                    if (position >= 0 && position < adapter.getDataCount()) {
                        final ClientData it = adapter.getItem(position);
                        // Logs only when the data item at that position is a recommended user, not
                        // a may-know one, so scrolling within the may-know section does not count.
                        if (it instanceof FindUser && !((FindUser) it).mayKnown) {
                            Analytics.track(Analytics.event("horizontal_recommendation_scroll", getPageName()).put("type", "user_recommendation"));
                            recommendationTracked = true;
                        }
                    }
                }
            }
        });
        return recyclerView;
    }

    // true when the adapter is empty or its last item is a user the viewer may know
    private boolean hasMayKnownTail(JAdapter<? extends JViewHolder<ClientData>, ClientData> adapter) {
        // A null adapter gives false, so a later page fetched before the adapter exists gets no
        // recommendation header.
        if (adapter != null) {
            if (!adapter.isEmpty()) {
                // The isEmpty check above keeps this index from being -1.
                ClientData tail = adapter.getItem(adapter.getDataCount() - 1);
                return tail instanceof FindUser && ((FindUser) tail).mayKnown;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected RefreshLayout createRefresher() {
        return null;
    }

    @Override
    protected JAdapter createAdapter() {
        FindUserAdapter adapter = new FindUserAdapter();
        // The header view is built from activity and the page name and wrapped in a FeedViewHolder
        // hosted by the adapter. It comes before the data, which is why the scroll listener
        // converts layout positions into data positions.
        adapter.addHeader(new FeedViewHolder(new FindUserHeaderPresenter(activity, getPageName()).createView(), adapter));
        return adapter;
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // Shows the message carried by the LoginEvent as a toast.
        ToastUtils.show(event.message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // FindUserManager is cleared after the base teardown and before the fragment leaves the
        // event bus, so a new instance starts from a cleared FindUserManager.
        FindUserManager.clear();
        EventBusHelper.unregister(this);
    }
}
