/*
 * A UserListPanel that lists users under a caller-given title, drawing them with UserListAdapter.
 * It fetches every page through the caller's dataFetcher. The list's load-more key goes straight
 * into dataFetcher, so the caller decides how a key becomes a request.
 */
package com.weltatix.jike.bu.user.embeded

import android.widget.FrameLayout
import adapter.BaseLoadMoreAdapter
import app.feed.card.UserListAdapter
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable

class UserListPagePresenter(title: String, container: FrameLayout, val dataFetcher: (Any?) -> Observable<UserListResponse>) : UserListPanel(title, container) {

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        return UserListAdapter(R.layout.item_recyclerview_holder_user_list)
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        // context is inherited from UserListPanel and does not come from this constructor.
        return object : LoadMoreKeyRecyclerView<User, UserListResponse>(context) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out UserListResponse> {
                return dataFetcher(loadMoreKey)
            }
        }
    }
}
