/*
 * Extends the large-header post card for reposts by adding the repost text and a preview of the
 * reposted target. Its own preview step runs ahead of the parent's actions.
 */
package com.weltatix.jike.business.sso.share.wmp.post

import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.view.widget.refer.MessageReferLayout
import io.reactivex.functions.Action

class RepostShare(private val repost: Repost) : PostLargeHeaderShare(repost, R.layout.layout_wmp_card_repost) {
    @BindView(R.id.lay_msg_refer)
    lateinit var layMsgRefer: MessageReferLayout
    @BindView(R.id.tv_repost)
    lateinit var tvRepost: TextView

    override fun bindContent() {
        super.bindContent()
        val content = repost.content
        // An empty repost body falls back to the fixed "转发了" label.
        tvRepost.text = if (content.isNotEmpty()) content else "转发了"
    }

    /**
     * The preview update comes first, followed by every parent action in its original order.
     */
    override val actions: List<(() -> Unit) -> Unit>
        get() = listOf<(() -> Unit) -> Unit>({ callback ->
            layMsgRefer.update(repost.target, repost.target.isDeleted).a(Action {
                // release() runs before the callback is signalled.
                release()
                callback()
            }).d()
        }, *super.actions.toTypedArray())
}
