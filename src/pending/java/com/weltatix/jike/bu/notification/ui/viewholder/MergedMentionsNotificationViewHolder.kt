/*
 * Binds one merged notification row: a divider, the names of up to two acting users followed by an
 * action text, up to two avatars with a "more" indicator, the update time and an optional
 * reference thumbnail. The bind method reads all of its content from `newest` and uses the
 * adapter's item count and hasMore only for the divider. bindListeners makes a click on the row
 * open the item's link url.
 */
package com.weltatix.jike.bu.notification.ui.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.base.recycler.holder.BaseViewHolder
import com.weltatix.jike.base.slice.UserSlicer
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.glide.request.ImageRequests
import com.weltatix.jike.global.toLink
import com.weltatix.jike.image.avatar.AvatarLoader
import io.belvinor.android.sdk.ktx.context.color
import io.belvinor.android.sdk.ktx.view.toggle
import io.belvinor.android.widget.slicetext.Slice
import io.belvinor.android.widget.slicetext.SliceTextView
import kotlin.math.min

class MergedMentionsNotificationViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<Notification>(itemView, host) {
    @BindView(R.id.view_divider_line)
    lateinit var dividerLine: View

    /**
     * The list follows the order of these ids, and its size of two limits the avatars shown and
     * sets the threshold for ivMore.
     */
    @BindViews(R.id.iv_avatar1, R.id.iv_avatar2)
    lateinit var ivAvatars: List<@JvmSuppressWildcards ImageView>
    @BindView(R.id.iv_more)
    lateinit var ivMore: ImageView
    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView
    @BindView(R.id.iv_refer)
    lateinit var ivRefer: ImageView
    @BindView(R.id.iv_icon)
    lateinit var ivIcon: ImageView
    @BindView(R.id.slice_text_view)
    lateinit var stvUsername: SliceTextView

    override fun bind(data: Notification?, newest: Notification, position: Int) {
        // the divider is hidden only below the last item when nothing more can be loaded
        dividerLine.visibility = if (!(position == adapter.items.size - 1 && !adapter.hasMore)) View.VISIBLE else View.GONE
        // With no users the user, time and reference views are reset here and nothing below runs.
        if (newest.actionItem.users.isEmpty()) {
            stvUsername.setSlices(mutableListOf<Slice>())
            ivAvatars.forEach { it.visibility = View.GONE }
            ivMore.visibility = View.GONE
            tvTime.text = newest.updatedAt.formatTime()
            ivRefer.visibility = View.GONE
            return
        }

        // bind ivAvatars
        val originUsers = newest.actionItem.users
        // usersCount is a separate total that can exceed the size of the users list, so it drives
        // the count text and ivMore.
        val usersCount = newest.actionItem.usersCount
        // bind stvUserName
        val actionText = if (newest.actionItem.usersCount > 2) "等${usersCount}人${newest.actionString}" else newest.actionString
        // When usersCount is above 2, the total is put before actionString, as in a count of 5
        // followed by the action. Otherwise actionString is shown as it is.
        stvUsername.setSlices(
                mutableListOf<Slice>()
                        .apply {
                            // min keeps the end index in range: one user gives subList(0, 1), and
                            // five give subList(0, 2).
                            val validUsers = originUsers.subList(0, min(originUsers.size, 2))
                            addAll(UserSlicer(validUsers, color(context, R.color.f_middle)).build(stvUsername))
                            add(Slice(" $actionText"))
                        }
        )

        // Slot i is shown and loaded only if a user exists at that index, so with one user the
        // second slot is hidden.
        ivAvatars.forEachIndexed { i, imageView ->
            (i < originUsers.size).apply {
                imageView.visibility = if (this) View.VISIBLE else View.GONE
                if (this) AvatarLoader.load(originUsers[i], imageView)
            }
        }
        // This compares the total rather than the list size: usersCount 3 against 2 slots shows
        // ivMore, while usersCount 2 hides it.
        ivMore.visibility = if (usersCount > ivAvatars.size) View.VISIBLE else View.GONE

        tvTime.text = newest.updatedAt.formatTime()

        // bind ref
        val referImageUrl = newest.referenceItem?.referenceImageUrl
        (!TextUtils.isEmpty(referImageUrl)).apply {
            ivRefer.toggle { this }
            if (this) {
                ImageRequests.with(ivRefer)
                        .asBinaryBitmap()
                        .load(referImageUrl)
                        .placeholder(R.color.bg_image_placeholder)
                        .into(ivRefer)
            }
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        itemView.clicks()
                .subscribe {
                    // The url is read from `item` when the click happens, not captured at bind
                    // time.
                    itemView.context.toLink(item.linkUrl)
                }
    }
}
