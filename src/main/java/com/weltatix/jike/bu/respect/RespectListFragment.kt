/*
 * Fills the base respect list with entries from RespectApi.listRespected for the user in userIds.
 * RespectTargetUserDelegate renders the rows, the page is tracked as RESPECT_DETAIL_SEND, and
 * emptyTipRes supplies the resource pair for the empty state.
 */
package com.weltatix.jike.bu.respect

import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.data.server.meta.user.Respect
import com.weltatix.jike.library.data.server.response.user.RespectListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import adapter.BaseLoadMoreAdapter
import app.api.RespectApi
import app.respect.RespectTargetUserDelegate
import app.ui.holder2.ItemExposureHolder
import io.reactivex.Observable

class RespectListFragment : BaseRespectFragment() {
    override fun defaultPageName(): PageName {
        return PageName.RESPECT_DETAIL_SEND
    }

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return RespectTargetUserDelegate()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<Respect, RespectListResponse>(coreActivity) {
            protected override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out RespectListResponse> {
                // Passes on the key from the recycler view unchanged, so each response decides
                // where the next page starts; userIds must already be set.
                return RespectApi.listRespected(userIds.username, loadMoreKey)
            }
        }
    }

    override fun emptyTipRes(): IntArray? {
        return intArrayOf(0, 2131886276)
    }
}
