/*
 * Shows a story's gift records inside a given container through an anonymous UserListPanel with a
 * fixed title. The panel's adapter is GiftRecordHolderFactory. Its recycler view pages through
 * JcoinApi.getGiftRecordList with the story's id, type and load-more key. Construction clears the
 * container and refreshes the panel, and load later passes its callback to dismissWithCallback.
 */
package com.weltatix.jike.bu.user.embeded

import android.widget.FrameLayout
import app.api.JcoinApi
import app.gift2.GiftRecordViewHolder
import adapter.BaseLoadMoreAdapter
import com.weltatix.jike.library.data.server.meta.jcoin.GiftRecord
import com.weltatix.jike.library.data.server.meta.jcoin.GiftRecordListResponse
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable

class UserGiftListPresenter(container: FrameLayout, story: Story) {
    /**
     * Lazy, so the panel is built on first access, which the init block triggers right after
     * clearing the container.
     */
    private val pagePresenter by lazy {
        object : UserListPanel("为这条日记赠送礼物的人", container) {
            override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
                return GiftRecordHolderFactory(GiftRecordViewHolder::class.java)
            }

            override fun createRecyclerView(): RgRecyclerView<*> {
                return object : LoadMoreKeyRecyclerView<GiftRecord, GiftRecordListResponse>(container.context) {
                    override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out GiftRecordListResponse> {
                        return JcoinApi.getGiftRecordList(story.id(), story.type(), loadMoreKey)
                    }

                }
            }
        }
    }

    init {
        // Existing children are removed before the panel is created.
        container.removeAllViews()
        pagePresenter.refreshLayout()
    }

    fun load(endCallback: () -> Unit): Boolean {
        pagePresenter.dismissWithCallback(endCallback)
        // Returns true whatever the dismissal does.
        return true
    }

}
