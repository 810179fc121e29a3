/*
 * Load-more list adapter for Respect items whose rows are RespectTargetUserViewHolder instances,
 * which also show the target user; each row inflates RespectBinding and gets this adapter as its
 * host.
 */
package app.respect

import adapter.BaseLoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltatix.jike.library.data.server.meta.user.Respect
import ui.binding.RespectBinding

class RespectTargetUserDelegate : BaseLoadMoreAdapter<RespectTargetUserViewHolder, Respect>(
    RespectTargetUserViewHolder::class.java
) {

    override fun createItemViewHolder(parent: ViewGroup): RespectTargetUserViewHolder {
        return RespectTargetUserViewHolder(RespectBinding.inflate(LayoutInflater.from(getContext())).root, this)
    }
}
