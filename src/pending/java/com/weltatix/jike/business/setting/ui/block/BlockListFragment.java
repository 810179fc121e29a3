/*
 * Shows the users the current account has blocked. A pull-to-refresh layout wraps a key-paged
 * recycler view whose fetchUsers passes each key it receives to UserApi2.listBlockedUsers.
 * BlockListAdapter renders each row with list_item_block, and the empty config supplies the
 * empty_block_list text.
 */
package com.weltatix.jike.business.setting.ui.block;

import app.api.UserApi2;
import com.weltatix.jike.R;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.library.data.server.response.user.UserListResponse;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

public class BlockListFragment extends JListFragment {
    @Override
    protected RefreshLayout createRefreshLayout() {
        return newPullRefreshLayout();
    }

    /**
     * Protected, so a subclass can override it to change the layout that createRefreshLayout
     * returns.
     */
    protected PullRefreshLayout newPullRefreshLayout() {
        return new PullRefreshLayout<>(getContext());
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        return new LoadMoreKeyRecyclerView<User, UserListResponse>(getContext()) {
            @Override
            protected io.reactivex.l<UserListResponse> fetchUsers(Object key) {
                return UserApi2.INSTANCE.listBlockedUsers(key);
            }
        };
    }

    @Override
    protected JAdapter createAdapter() {
        return new BlockListAdapter(R.layout.list_item_block);
    }

    @Override
    protected int[] getEmptyConfig() {
        // The second slot holds the empty-list text; the first is 0.
        return new int[]{0, R.string.empty_block_list};
    }
}
