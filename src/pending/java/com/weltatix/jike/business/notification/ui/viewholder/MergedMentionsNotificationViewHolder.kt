/*
 * Fills one merged mentions notification row: a divider, the users' names followed by the action
 * text, up to four avatars, a "more" icon and the update time, then makes the row open the
 * notification's link. All of the work happens in bind. Whether the divider shows depends on the
 * adapter's item list and its hasMore flag. The name and avatar parts need a non-empty users list.
 */
package com.weltatix.jike.business.notification.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import com.b.a.b.b
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.user.UserNameSlicer
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.colorCompat
import com.weltatix.jike.ui.image.AvatarLoader
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice

class MergedMentionsNotificationViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<Notification>(itemView, host) {
    @BindView(R.id.stv_username)
    lateinit var stvUsername: SliceTextView
    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView
    @BindViews(R.id.iv_avatar1, R.id.iv_avatar2, R.id.iv_avatar3, R.id.iv_avatar4)
    lateinit var ivAvatars: List<@JvmSuppressWildcards ImageView>
    @BindView(R.id.iv_more)
    lateinit var ivMore: ImageView
    @BindView(R.id.divider_line)
    lateinit var dividerLine: View

    override fun bind(adp: Notification?, item: Notification, position: Int) {
        // 分隔线
        val isLast = position == adapter().items().size - 1
        // The divider is hidden only under the last row when no more items are pending, e.g.
        // position 9 of 10 items with hasMore false.
        val shouldHide = isLast && !adapter().hasMore()
        dividerLine.visibility = if (shouldHide) View.GONE else View.VISIBLE
        // With no users the user and time views are reset here and nothing below runs.
        if (item.actionItem.users.isEmpty()) {
            stvUsername.setSlices(mutableListOf<TextSlice>())
            ivAvatars.forEach { it.visibility = View.GONE }
            ivMore.visibility = View.GONE
            tvTime.text = item.updatedAt.displayText()
            return
        }

        // 通知内容
        var actionString = item.actionString
        val usersCount = item.actionItem.usersCount
        val users = item.actionItem.users
        // Above two users the total goes first, e.g. usersCount 5 gives "等5人" followed by the
        // action text.
        if (usersCount > 2) {
            actionString = "等" + usersCount + "人" + item.actionString
        }

        val usernameSlices = mutableListOf<TextSlice>()
        val slice = UserNameSlicer(users, colorCompat(context(), R.color.jike_text_dark_gray))
        usernameSlices.addAll(slice.toSlices(stvUsername))
        // The leading space keeps the action text apart from the last name slice.
        usernameSlices.add(TextSlice(" " + actionString))
        stvUsername.setSlices(usernameSlices)
        //头像
        for (i in ivAvatars.indices) {
            val avatar = ivAvatars[i]
            // Slots beyond the loaded users are hidden, e.g. three users show slots 0 to 2 and
            // hide slot 3.
            val visible = i < users.size
            avatar.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                AvatarLoader.load(users[i], avatar)
            }
        }

        // if avatars count greater than max displayed count, we must display
        // "more" image
        val hasMore = usersCount > ivAvatars.size
        // This checks the total usersCount rather than the loaded list, so six users against four
        // slots show the icon.
        ivMore.visibility = if (hasMore) View.VISIBLE else View.GONE
        tvTime.text = item.updatedAt.displayText()
        // This runs on every bind with the current item, so the lambda opens this item's linkUrl.
        b.c(itemView).e { Navigator.open(itemView.context, item.linkUrl) }
    }
}
