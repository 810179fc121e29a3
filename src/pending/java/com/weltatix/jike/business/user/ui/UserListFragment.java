/*
 * Base fragment for paged user lists. The endpoint path and optional extra parameters come from
 * the fragment arguments. Each page is fetched through UserApi.listUsers with the key the recycler
 * view passes for that load. Subclasses override getUserName to add a user to the request and may
 * replace the empty view.
 */
package com.weltatix.jike.business.user.ui;

import android.content.Intent;
import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.library.data.server.response.user.UserListResponse;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

public class UserListFragment extends JListFragment {

    protected String listUrl;
    private Bundle listUrlParams;

    @Override
    protected RefreshLayout createRefreshLayout() {
        return createPullRefreshLayout();
    }

    @Override
    public void parseIntent(Intent intent) {
        // Reads getArguments rather than the passed intent, so the fragment must have been given
        // arguments before this runs.
        listUrl = getArguments().getString("url");
        listUrlParams = getArguments().getBundle("urlListUrlExtraParams");
    }

    protected PullRefreshLayout createPullRefreshLayout() {
        return new PullRefreshLayout(getContext());
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        return new LoadMoreKeyRecyclerView<User, UserListResponse>(getContext()) {
            @Override
            protected io.reactivex.l<UserListResponse> loadWithKey(Object loadMoreKey) {
                // The fields are read at call time, so values set by a subclass's parseIntent
                // apply to every page load.
                return UserApi.listUsers(listUrl, loadMoreKey, getUserName(), listUrlParams);
            }
        };
    }

    /**
     * By default no user name is sent with the list request.
     */
    protected String getUserName() {
        return null;
    }

    @Override
    protected JAdapter createAdapter() {
        return new UserAdapter(R.layout.list_item_user);
    }
}
