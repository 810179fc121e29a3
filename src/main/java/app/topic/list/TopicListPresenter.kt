/*
 * Keeps the topic list as one flat adapter list split into sections by marker rows. A
 * CountingTopic header comes first, followed by the shortcuts. An optional DefaultTopic marker
 * then opens the custom rows, with an optional AlternateTopic tail, and a RefreshTopic marker
 * opens the subscribed rows. loadTopics and requestTopics build this layout through assembleItems,
 * while onShortcutAdded and onSubscriptionChanged splice single rows into the live adapter data.
 * Section bounds are recomputed from marker indexes on every read, so each section list includes
 * its own marker, and the observer installed by setAdapter reruns updateHeader so the header
 * follows the shortcut section.
 */
package app.topic.list

import androidx.recyclerview.widget.RecyclerView
import app.api.ShortcutsApi
import app.api.TopicApi
import app.topic.item.TopicSubscriptionItem
import collections.replace
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.response.customtopic.CustomTopicListResponse
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable
import topic.AlternateTopic
import topic.CountingTopic
import topic.DefaultTopic
import topic.RefreshTopic
import util.copyParcelable

class TopicListPresenter {
    /**
     * Limit from the last listToppings response; every header built afterwards stores it as its
     * position.
     */
    private var limit: Int = 0
    /**
     * Read only when loadTopics runs without a loadMoreKey, so it must be set before that call to
     * take effect.
     */
    private var customEnabled: Boolean = false
    private var recyclerView: RgRecyclerView<Topic>? = null
    private var adapter: TopicSubscriptionItem? = null

    /**
     * Reloads the first page of subscribed topics and rebuilds the whole list around the shortcut
     * and custom rows. Those rows are read inside map, so they are taken when the response
     * arrives.
     */
    private fun requestTopics() {
        TopicApi.listSubscribedTopicsForCurrentUser(null)
            .map {
                val unpins = unpinnedTopics
                // drop(1) strips the header and the DefaultTopic marker; the AlternateTopic tail
                // is removed from the rows but passed on as the hasMore flag, so assembleItems
                // re-adds it.
                assembleItems(
                    shortcutItems.drop(1),
                    unpins.drop(1).filter { item -> item !is AlternateTopic } to
                            unpins.any { item -> item is AlternateTopic },
                    it
                )
            }
            .subscribe({
                recyclerView?.onRefreshDone(it.data)
            }, {})
    }

    /**
     * When the shortcut, custom and subscribed sections hold nothing beyond their markers, the
     * list is cleared; otherwise the header's flag and count are matched to the shortcut section.
     */
    private fun updateHeader() {
        val adp = adapter ?: return
        val list = adp.data
        val unsubscribed = !hasSubscribedItems()
        val empty = !hasMoreUnpinned()
        val zero = !hasShortcutItems()
        if (zero && empty && unsubscribed) {
            if (list.isNotEmpty()) {
                recyclerView?.onRefreshDone(listOf())
            }
            return
        }

        val pos = findPinnedHeader()
        if (pos >= 0) {
            val header = list.getOrNull(pos) as? CountingTopic
            if (header != null) {
                var dirty = false
                if (header.flagged != zero) {
                    header.flagged = zero
                    dirty = true
                }
                // shortcutItems starts at the header itself, so a header plus two shortcuts gives
                // 3 - 1 = 2.
                val newCount = shortcutItems.size - 1
                if (header.count != newCount) {
                    header.count = newCount
                    dirty = true
                }
                // notifyItemChanged comes back here through onItemRangeChanged; the second pass
                // finds nothing dirty, which ends the cycle.
                if (dirty) {
                    adp.notifyItemChanged(pos)
                }
            }
        }
        // 没有订阅话题时移除刷新项
        if (unsubscribed) {
            list.getOrNull(indexOfTopicMarker)?.let { adp.removeItem(it) }
        }
    }

    // 没有置顶时第一个订阅话题在列表中的位置
    private fun firstSubscribedPosition(): Int {
        // The first subscribed row is the one after the RefreshTopic marker; for example, a marker
        // at data index 2 gives dataIndexToPosition(3).
        val pos = indexOfTopicMarker
            .takeIf { it >= 0 && hasSubscribedItems() && !hasShortcutItems() } ?: return -1
        return adapter?.dataIndexToPosition(pos + 1) ?: -1
    }

    /**
     * Returns null unless that row is currently laid out and its holder is a TopicViewHolder2.
     */
    fun findVisibleHolder(): TopicViewHolder2? {
        val lm = recyclerView?.linearLayoutManager ?: return null
        val pos = firstSubscribedPosition().takeIf { it >= 0 } ?: return null
        val view = lm.findViewByPosition(pos) ?: return null
        return recyclerView?.getChildViewHolder(view) as? TopicViewHolder2
    }

    /**
     * 构造显示在列表中的项内容
     */
    private fun assembleItems(
        shortcuts: List<Topic>,
        unpinnedCustoms: Pair<List<Topic>, Boolean>?,
        response: TopicListResponse
    ): TopicListResponse {
        // Example: shortcuts [A, B], no custom rows and subscribed [X] give [header(count 2,
        // flagged false), A, B, RefreshTopic, X]. The header is added whenever any input has rows,
        // and all-empty input yields an empty list.
        val items = mutableListOf<Topic>()

        // A null pair means no custom rows and no further page.
        val (unpins, hasMore) = unpinnedCustoms ?: (listOf<Topic>() to false)
        if (shortcuts.isNotEmpty() || unpins.isNotEmpty()) {
            items.add(createHeader(shortcuts.size))
            items.addAll(shortcuts)
        } else if (response.data.isNotEmpty()) {
            items.add(createHeader(shortcuts.size))
            items.addAll(shortcuts)
        }
        if (unpins.isNotEmpty()) {
            items.add(DefaultTopic())
            items.addAll(unpins)
            if (hasMore) {
                items.add(AlternateTopic())
            }
        }
        if (response.data.isNotEmpty()) {
            // 刷新只针对已订阅的话题
            items.add(RefreshTopic { requestTopics() })
            items.addAll(response.data)
        }
        // The assembled rows go through response.data.replace, and the same response object is
        // returned.
        response.data.replace(items)
        return response
    }

    /**
     * 加载订阅话题，首页合并置顶话题
     */
    fun loadTopics(loadMoreKey: Any?): Observable<TopicListResponse> {
        val origin = TopicApi.listSubscribedTopicsForCurrentUser(loadMoreKey)
        // A non-null key fetches only a later page of subscribed topics, passed through without
        // header or markers.
        return if (loadMoreKey != null) {
            origin
        } else {
            val observable = ShortcutsApi.listToppings()
                .map {
                    // Set in map, before the combiner runs for this emission, so createHeader sees
                    // the new limit.
                    limit = it.limit
                    return@map it.shortcuts
                }
            // Created custom topics join as a third source and are marked pin = true, which makes
            // findUnpinnedCustom skip them. A non-null loadMoreKey on their response adds the
            // AlternateTopic tail.
            if (customEnabled) {
                // 合并创建的话题
                Observable.combineLatest(
                    observable,
                    TopicApi.listCreatedCustomTopics(CustomTopicListResponse::class, 2, null)
                        .doOnNext { rsp -> rsp.data.forEach { it.pin = true } }, origin
                ) { topShortcuts: List<Topic>, createTopics: CustomTopicListResponse,
                    subscribeTopics: TopicListResponse ->
                    assembleItems(
                        topShortcuts,
                        createTopics.data to (createTopics.loadMoreKey != null),
                        subscribeTopics
                    )
                }
            } else {
                // Emits once both have answered, whichever answers first.
                Observable.combineLatest(observable, origin) { topShortcuts: List<Topic>,
                                                    subscribeTopics: TopicListResponse ->
                    assembleItems(
                        topShortcuts,
                        null,
                        subscribeTopics
                    )
                }
            }
        }
    }

    /**
     * The slice starts at the RefreshTopic marker, so it holds the marker plus the subscribed
     * rows.
     */
    private fun getSubscribedItems(): List<Topic> {
        val list = adapter?.data ?: return listOf()
        val pos = indexOfTopicMarker.takeIf { it >= 0 } ?: return listOf()
        return list.subList(pos, list.size)
    }

    private val subscribedMarker get() = adapter?.data?.indexOf(DefaultTopic.instance) ?: -1

    private val indexOfTopicMarker get() = adapter?.data?.indexOf(RefreshTopic.instance) ?: -1

    /**
     * Runs from the header, inclusive, to the DefaultTopic marker, or failing that the
     * RefreshTopic marker, or the list end.
     */
    private val shortcutItems: List<Topic>
        get() {
            val list = adapter?.data ?: return listOf()
            val start = findPinnedHeader().takeIf { it >= 0 } ?: return listOf()
            val end = subscribedMarker.takeIf { it >= 0 }
                    ?: indexOfTopicMarker.takeIf { it >= 0 }
                    ?: list.size
            return list.subList(start, end)
        }

    /**
     * Runs from the DefaultTopic marker, inclusive, to the RefreshTopic marker or the list end,
     * and includes any AlternateTopic tail.
     */
    private val unpinnedTopics: List<Topic>
        get() {
            val list = adapter?.data ?: return listOf()
            val start = subscribedMarker.takeIf { it >= 0 } ?: return listOf()
            val end = indexOfTopicMarker.takeIf { it >= 0 } ?: list.size
            return list.subList(start, end)
        }

    /**
     * These checks compare against 1 because each section list counts its own marker row.
     */
    private fun hasMoreUnpinned(): Boolean = unpinnedTopics.size > 1

    private fun hasSubscribedItems(): Boolean = getSubscribedItems().size > 1

    private fun hasShortcutItems(): Boolean = shortcutItems.size > 1

    // 查找同 id 且不是置顶创建话题的项，没有则返回null
    private fun findUnpinnedCustom(topic: Topic): Topic? {
        val adp = adapter ?: return null
        // Searches the whole list, not one section, and returns the first match.
        return adp.data.find { it.id == topic.id && !(it is CustomTopic && it.pin) }
    }

    /* 查询置顶标题位置 */
    private fun findPinnedHeader(): Int {
        return adapter?.data?.indexOf(CountingTopic.instance) ?: -1
    }

    /**
     * Example: with limit 5, createHeader(0) gives count 0, position 5 and flagged true.
     */
    private fun createHeader(size: Int): CountingTopic {
        return CountingTopic().apply {
            count = size
            position = limit
            flagged = size == 0
        }
    }

    /**
     * Removes any existing row with the topic's id that is not a pinned custom topic, then inserts
     * a parcel copy. notifyDataSetChanged leads to updateHeader, which recounts the header.
     */
    fun onShortcutAdded(topic: Topic) {
        val adp = adapter
        if (adp != null) {
            var dirty = false
            val oldTopic = findUnpinnedCustom(topic)
            if (oldTopic != null) {
                adp.data.remove(oldTopic)
                dirty = true
            }

            val copy = topic.copyParcelable<Topic>()
            if (copy != null) {
                val items = mutableListOf<Topic>()
                // With no header, a new header with count 1 is queued and both rows go in at index
                // 0; with the header at index 0, the copy lands at 1.
                val insertPos = if (copy.inShortcuts) {
                    findPinnedHeader()
                        .takeIf { it >= 0 }
                        ?.plus(1)
                        ?: items.add(createHeader(1)).let { 0 }
                } else if (copy.isSubscribed) {
                    // Any missing header and RefreshTopic marker are queued ahead of the copy.
                    val subItemsWithTail = subItemsWithTail(adp.data)
                    items.addAll(subItemsWithTail.first)
                    subItemsWithTail.second
                } else {
                    -1
                }
                if (insertPos >= 0) {
                    items.add(copy)
                    adp.data.addAll(insertPos, items)
                }
                dirty = true
            }
            if (dirty) {
                adp.notifyDataSetChanged()
            }
        }
        syncTopicState(topic)
    }

    /**
     * Copies the shortcut and subscription state to the other custom-section rows with the same
     * id; the identity check skips the topic object itself.
     */
    private fun syncTopicState(topic: Topic) {
        unpinnedTopics.filter { it.id == topic.id && it !== topic }
            .forEach {
                it.inShortcuts = topic.inShortcuts
                it.subscribedStatusRawValue = topic.subscribedStatusRawValue
            }
    }


    fun onSubscriptionChanged(topic: Topic) {
        val adp = adapter
        if (adp != null) {
            // A status of 0 removes the matching row, if one exists; any other value inserts a
            // copy at the top of the subscribed section.
            if (topic.subscribedStatusRawValue == 0) {
                findUnpinnedCustom(topic)?.apply { adp.removeItemAt(adp.indexOf(this)) }
            } else {
                val (subItems, tailPos) = subItemsWithTail(adp.data)
                if (tailPos >= 0) {
                    topic.copyParcelable<Topic>()?.apply {
                        // add to subscribed section
                        if (subItems.isEmpty()) {
                            adp.insertItem(tailPos, this)
                        } else {
                            adp.data.addAll(tailPos, subItems.plus(this))
                            adp.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        syncTopicState(topic)
    }

    /**
     * Example: a marker at index 4 gives (empty, 5); with no marker, no header and 3 rows, the
     * result is ([header(count 0), RefreshTopic], 3).
     */
    private fun subItemsWithTail(list: List<Topic>): Pair<List<Topic>, Int> {
        val items = mutableListOf<Topic>()
        val markerPos = indexOfTopicMarker
        val pos = if (markerPos < 0) {
            if (findPinnedHeader() < 0) {
                items.add(createHeader(0))
            }
            items.add(RefreshTopic { requestTopics() })
            list.size
        } else {
            markerPos + 1
        }
        return items to pos
    }

    /**
     * Only full changes and range-changed notifications rerun updateHeader, because the other
     * AdapterDataObserver callbacks keep their empty defaults.
     */
    fun setAdapter(adp: TopicSubscriptionItem?) {
        adapter = adp
        adapter?.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateHeader()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                updateHeader()
            }
        })
    }


    fun setRecyclerView(rv: RgRecyclerView<Topic>?) {
        recyclerView = rv
    }


    fun setCustomEnabled(enabled: Boolean) {
        customEnabled = enabled
    }
}
