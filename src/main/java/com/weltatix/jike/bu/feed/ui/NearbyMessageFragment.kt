/*
 * Shows the nearby feed, loaded through MessageApi.listNearby, and puts a location guide at the
 * top while location permission or the location service is unavailable. After each adapter load,
 * onAdapterCreated adds the guide, and createInsertViewHolder renders it as a
 * LocationPermissionHolder. onResume removes the guide and reloads once location becomes usable.
 * Every response reports success or error to the base class overlay.
 */
package com.weltatix.jike.bu.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.MessageApi
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.bu.feed.ui.insert.LocationGuide
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import app.collections.FeedHost
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import feed2.SectionAdapter
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import io.reactivex.Observable
import location.LocationProvider
import app.page.applyPageRef
import app.location.holder.LocationPermissionHolder
import feed.card.post.GucPostViewHolder
import app.core.UgcStyleType

class NearbyMessageFragment : FeedMessageFragment() {

    override fun onAdapterCreated(adapter: SectionAdapter) {
        LocationProvider.let { provider ->
            if ((!provider.canAccessLocation() || !provider.isLocationServiceEnabled()) && adapter.dataCount >= 0) {
                // The check on item 0 stops repeated loads from stacking guides. An empty list
                // gets the guide at position 0; a list that already starts with one is left alone.
                if (adapter.dataCount == 0 || adapter.getItem(0) !is LocationGuide) {
                    val guide = LocationGuide()
                    guide.applyPageRef(requireContext())
                    adapter.insertItem(0, guide)
                }
            }
        }
    }

    override fun createInsertViewHolder(parent: ViewGroup, host: FeedHost<*>, viewType: Int): NestedViewHolder {
        // Returns the location holder for every viewType, so the base fallback to the adapter's
        // default holder never applies here.
        return LocationPermissionHolder(LayoutInflater.from(context).inflate(2131558651, parent, false), host)
    }

    override fun defaultPageName(): PageName = PageName.NEARBY

    override fun registerExtraTypes(adapter: SectionAdapter) {
        // Added on top of the base types, so original posts render with GucPostViewHolder in the
        // pinFollow style.
        adapter.registerType(OriginalPost::class.java, NestedItemAdapter(2131558837) { v, f -> GucPostViewHolder(v, f, UgcStyleType.pinFollow) })
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume. When location is usable and the guide is still first, it is
        // removed and the list is reloaded.
        LocationProvider.let { provider ->
            if (provider.canAccessLocation() && provider.isLocationServiceEnabled()) {
                val list = fragmentAdapter.data
                if (list.firstOrNull() is LocationGuide) {
                    // 删除
                    fragmentAdapter.removeItemAt(0)
                    reload()
                }
            }
        }
    }

    /**
     * Stays false, matching the base class; paging goes through reload instead.
     */
    override fun isLoadMoreEnabled() = false

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(requireContext()) {
            override fun createLayoutManager(): RecyclerView.LayoutManager {
                return this@NearbyMessageFragment.createLayoutManager()
            }

            override fun getListWithLoadMoreKey2(key: Any?): Observable<TypeNeoListResponse> {
                // The key is passed through unchanged. Each emitted page hides the overlay, and
                // errors go to onError, which shows them only while loading or before data has
                // arrived.
                return MessageApi.listNearby(key)
                        .doOnNext { onLoadSuccess() }
                        .doOnError { onError(it) }
            }
        }
    }

    companion object
}
