/*
 * Load-more list adapter for Respect items whose rows are RespectViewHolder instances, each built
 * on a freshly inflated RespectBinding root with this adapter as its host.
 */
package app.respect

import adapter.BaseLoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltatix.jike.library.data.server.meta.user.Respect
import ui.binding.RespectBinding

class RespectDelegate : BaseLoadMoreAdapter<RespectViewHolder, Respect>(RespectViewHolder::class.java) {

    override fun createItemViewHolder(parent: ViewGroup): RespectViewHolder {
        return RespectViewHolder(RespectBinding.inflate(LayoutInflater.from(getContext())).root, this)
    }
}
