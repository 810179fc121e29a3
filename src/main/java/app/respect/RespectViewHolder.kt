/*
 * Renders a Respect row from the sender's side, with the target-user block hidden. bindItem
 * chooses the row text, and when the target is the current account it makes the whole row open a
 * copy/delete menu. Confirming a delete sends a tracking event, removes the row from the host
 * list, then asks RespectApi to delete the respect.
 */
package app.respect

import android.view.View
import app.account2.AccountHelper
import app.api.RespectApi
import app.collections.FeedHost
import app.core.JikeRouter
import app.dialog.DialogUtil
import avatar.AvatarLoader
import app.page.TrackBuilder
import app.ui.holder2.ItemExposureHolder
import app.util.ClipboardHelper
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.library.data.server.meta.user.Respect
import ui.binding.RespectBinding

class RespectViewHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<Respect>(view, host) {

    private lateinit var binding: RespectBinding

    override fun onCreated() {
        super.onCreated()
        binding = RespectBinding.bind(itemView)
        // This holder never shows the target-user block.
        binding.layTargetUser.visibility = View.GONE
    }

    override fun bindItem(r: Respect?, newItem: Respect, pos: Int) {
        val listener = View.OnClickListener { JikeRouter.openUserPersonal(itemContext, newItem.user) }
        binding.ivAvatar.setOnClickListener(listener)
        binding.tvName.setOnClickListener(listener)

        AvatarLoader.load(newItem.user, binding.ivAvatar)
        binding.tvTime.text = newItem.createdAt.formatTime()
        binding.tvName.text = newItem.user.screenName()

        // Written content wins; empty content falls back to a "praised you" phrase when the
        // current user is the target, else "praised" plus the target's thirdPerson() form.
        binding.tvContent.text = when {
            newItem.content.isNotEmpty() -> newItem.content
            AccountHelper.instance.isMe(newItem.targetUser) -> "夸了夸你"
            else -> "夸了夸${newItem.targetUser.thirdPerson()}"
        }

        // Rows are recycled, so the else branch clears any mask and click listener left by an
        // earlier bind for the current user.
        if (AccountHelper.instance.isMe(newItem.targetUser)) {
            binding.root.enableMask()
            binding.root.setOnClickListener { showDeleteMenu(newItem, pos) }
        } else {
            binding.root.release()
            binding.root.setOnClickListener(null)
        }
    }

    // Menu for a respect received by the current user: copy its text or delete it.
    private fun showDeleteMenu(respect: Respect, position: Int) {
        // which is the tapped index: 0 copies the content, 1 asks for confirmation before
        // deleting.
        DialogUtil.showListItems(itemContext, listOf("复制", "删除"), "") { _, which ->
            when (which) {
                0 -> ClipboardHelper.copy(itemContext, respect.content)
                1 -> {
                    DialogUtil.showOkDialog(itemContext, "内容将从双方资料中删除，且不可恢复，确认吗？", {
                        // 事件埋点
                        TrackBuilder.createFromContext(itemContext).clickEvent("delete_respect_click")
                            .contentInfo {
                                contentId = respect.id
                                contentType = ContentType.RESPECT
                            }
                            .track()

                        // position is a data index and is converted before removal; the row
                        // disappears before the server call, whose success and error are both
                        // ignored.
                        host.removePosition(host.dataIndexToPosition(position))
                        RespectApi.removeRespect(respect).subscribe({ }, { })
                    }, null)
                }
            }
        }
    }
}
