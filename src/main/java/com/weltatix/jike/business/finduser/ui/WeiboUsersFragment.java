/*
 * Lists Weibo users in a single list with loading disabled and no refresh layout. Each fetch calls
 * FindUserApi.fetchWeiboUsers and ignores loadMoreKey, and WeiboUsersAdapter renders the results.
 */
package com.weltatix.jike.business.finduser.ui;

import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.model.api.FindUserApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import java.util.List;

import io.reactivex.Observable;

public class WeiboUsersFragment extends JListFragment{

    @Override
    protected JRecyclerView createRecyclerView() {
        // Unlike ContactsFragment, this list is built from getJActivity() rather than
        // getContext(), and it keeps the default focus and overscroll settings.
        return new JRecyclerView<ClientData>(getJActivity()) {
            @Override
            protected Observable<List<ClientData>> fetchData(int loadMoreKey) {
                return FindUserApi.fetchWeiboUsers();
            }

            @Override
            protected boolean isLoadEnabled() {
                return false;
            }
        };
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected JAdapter createAdapter() {
        return new WeiboUsersAdapter();
    }
}
