/*
 * Share card for a repost: the reposter's header, the repost text, and an embedded view of the
 * message being reposted. Its first action binds that target message, and the inherited avatar
 * action follows. The completion callback runs only after the card is laid out again.
 */
package com.weltatix.jike.bu.sso.share.wmp.post

import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.view.widget.refer.MessageReferLayout

class RepostShare(private val repost: Repost) : PostLargeHeaderShare(repost, R.layout.share_wmp_layout_repost) {
    @BindView(R.id.lay_msg_refer)
    lateinit var layMsgRefer: MessageReferLayout
    @BindView(R.id.tv_repost)
    lateinit var tvRepost: TextView

    override fun getShareActions(): List<(() -> Unit) -> Unit> {
        return mutableListOf<(() -> Unit) -> Unit>().apply {
            add({
                // The target's deleted state is passed in so the embedded view can show a deleted
                // target too.
                layMsgRefer.bindMessage(repost.target, repost.target.isDeleted())
                        .m {
                            // the referenced message is loaded, so lay out the card again before going on
                            relayout()
                            it()
                        }
                        .a()
            })
            addAll(super.getShareActions())
        }
    }

    override fun bindHeader() {
        // The parent sets the screen name and subtitle before the repost text is set.
        super.bindHeader()
        tvRepost.text = repost.getContent().let {
            // A repost with null or empty content still shows a fixed default label instead of a
            // blank line.
            if (it.isNullOrEmpty()) "转发了" else it
        }
    }
}
