package base

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import androidx.viewbinding.ViewBinding
import app.ui.base.BindingFragment
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView

/**
 * A binding page that shows one list: setupViews attaches the list and its adapter, and the page's refresh reloads
 * the list (refreshList).
 */
abstract class BindingRecyclerFragment<B : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : BindingFragment<B>(inflate) {

    abstract fun setupViews(binding: B)

    abstract fun refreshList()

    override fun B.setupView() = setupViews(this)

    override fun onRefresh() = refreshList()

    fun attachRecyclerView(recyclerView: RgRecyclerView<*>) {
        fragmentRecyclerView = recyclerView
    }

    fun attachAdapter(adapter: BaseLoadMoreAdapter<*, *>) {
        fragmentAdapter = adapter
    }

    /** The attached list and adapter, over items of any kind (what the subclass attached). */
    @Suppress("UNCHECKED_CAST")
    fun recyclerView() = fragmentRecyclerView as RgRecyclerView<TrackableItem>

    @Suppress("UNCHECKED_CAST")
    fun listAdapter() = fragmentAdapter as BaseLoadMoreAdapter<*, TrackableItem>

    fun rgActivity() = getCoreActivity()
}
