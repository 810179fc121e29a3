/*
 * Shows a fixed set of users looked up by the names in the intent's usernameList extra. They are
 * fetched in one call instead of the parent's keyed paging.
 */
package com.weltatix.jike.business.user.ui;

import android.content.Intent;

import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.view.JRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserListWithNamesFragment extends UserListFragment {

    private List<String> userNames = new ArrayList<>();

    @Override
    public void parseIntent(Intent intent) {
        userNames = intent.getStringArrayListExtra("usernameList");
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        return new JRecyclerView<User>(getContext()) {
            @Override
            protected io.reactivex.l<List<User>> loadPage(int loadMoreKey) {
                // The page number is ignored, so every load asks for the same full set of names.
                return UserApi.getUsersByNames(userNames);
            }
        };
    }
}
