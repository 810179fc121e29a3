/*
 * Holds the comment list's sort order and reapplies it. setLoadState maps the index through
 * SortType.fromIndex and resets the adapter. If a header is still visible, it refreshes at once;
 * otherwise it scrolls to the first item past the headers and refreshes from the scroll callback.
 */
package app.comment.input

import app.draft.SortType
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import adapter.BaseLoadMoreAdapter

class LoadMoreController(
   private val recyclerView: RgRecyclerView<*>,
   private val adapter: BaseLoadMoreAdapter<*, *>
) {
   var loadState = SortType.LIKES
      private set

   fun setLoadState(state: Int) {
      loadState = SortType.fromIndex(state)
      with(recyclerView) {
         resetAdapter()
         return@with if (linearLayoutManager.findFirstVisibleItemPosition() < adapter.headerCount()) {
            recyclerView.refreshData()
         } else {
            recyclerView.scrollToPositionWithCallback(adapter.headerCount(), object : ScaledSmoothScroller.ScrollCallback() {
               override fun setState(idle: Boolean) {
                  recyclerView.refreshData()
               }
            })
         }
      }
   }
}
