package com.weltatix.jike.business.chat.ui.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.ChatDebugHelper
import com.weltatix.jike.business.chat.domain.ChatNavigator
import com.weltatix.jike.business.chat.domain.ChatUnreadFormatter
import com.weltatix.jike.business.chat.domain.ConversationHelper
import com.weltatix.jike.business.chat.domain.DeleteConversationEvent
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.chat.Conversation
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ui.avatar.AvatarLoader
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.widget.view.CircleTextView
import com.weltatix.jike.widget.view.badge.BadgeImageView

/**
 * 消息列表
 */

class ConversationViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<Conversation>(itemView, host) {
    constructor(parent: ViewGroup, host: RecyclerHost<*>) : this(LayoutInflater.from(parent.context).inflate(R.layout.chat_list_item_conversation, parent, false), host)

    companion object {
        fun bindAvatar(item: Conversation, ivAvatar: ImageView, groupAvatar: GroupChatAvatarView) {
            if (item.type == "GROUP_CHAT") {
                ivAvatar.visibility = View.GONE
                groupAvatar.visibility = View.VISIBLE
                groupAvatar.bindConversation(item)
            } else {
                ivAvatar.visibility = View.VISIBLE
                groupAvatar.visibility = View.GONE
                AvatarLoader.load(item.user, ivAvatar)
            }
        }
    }

    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: BadgeImageView
    @BindView(R.id.avatar_group_chat)
    lateinit var groupAvatar: GroupChatAvatarView
    @BindView(R.id.tv_name)
    lateinit var tvName: TextView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.tv_datetime)
    lateinit var tvDatetime: TextView
    @BindView(R.id.tv_unread_count)
    lateinit var tvUnreadCount: ChatUnreadView
    @BindView(R.id.iv_no_disturb)
    lateinit var ivNoDisturb: ImageView
    @BindView(R.id.tv_unread_dot)
    lateinit var tvUnreadDot: CircleTextView
    @BindView(R.id.tv_debug_info)
    lateinit var tvDebugInfo: TextView


    override fun bindClicks() {
        super.bindClicks()
        com.b.a.b.b.c(itemView)
                .a({ isItemClickable() })
                .e {
                    ChatNavigator.openConversation(itemView.context, item)
                }
        com.b.a.b.b.g(itemView)
                .a({ isItemClickable() })
                .e {
                    ActivityUtils.showListDialog(itemView.context, R.array.conversation_operation, "", DialogInterface.OnClickListener { _, which ->
                        if (which == 0) {
                            EventBus.post(DeleteConversationEvent(item))
                        }
                    })
                }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: Conversation?, item: Conversation, i: Int) {
        bindAvatar(item, ivAvatar, groupAvatar)
        tvName.text = item.name
        tvDatetime.text = ConversationHelper.formatTime(item)
        val dataSize = host().dataList().size
        divider.visibility = if (i < dataSize - 1) View.VISIBLE else View.GONE

        // description
        val desc = SpannableStringBuilder()
        if (item.isMentioned) {
            val color = context().getColorCompat(R.color.jike_red)
            val colorSpan = ForegroundColorSpan(color)
            var startSpanIndex = desc.length
            desc.append("[有人@我]")
            desc.setSpan(colorSpan, startSpanIndex, desc.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if ((item.type == "GROUP_CHAT" && item.silent) && ConversationHelper.hasUnread(item)) {
            desc.append("[${ChatUnreadFormatter.format(item.unreadCount)}条] ")
        }
        desc.append(item.description)

        tvDescription.text = SpannedString(desc)

        updateUnreadState(item)

        tvDebugInfo.visibility = if (ChatDebugHelper.isEnabled()) View.VISIBLE else View.GONE
        tvDebugInfo.text = ChatDebugHelper.debugInfo(item)
    }

    private fun updateUnreadState(item: Conversation) {
        if (ConversationHelper.hasUnread(item)) {
            val groupChatNoDisturb = item.type == "GROUP_CHAT" && item.silent
            val pokeMessage = item.type == "PRIVATE_CHAT" && item.statusMap[item.user.username] ?: "" == "poke"
            if (groupChatNoDisturb || pokeMessage) {
                showOnlyView(tvUnreadDot)
            } else {
                showOnlyView(tvUnreadCount)
                tvUnreadCount.setUnreadCount(item.unreadCount)
            }
        } else if (item.type == "GROUP_CHAT" && item.silent) {
            showOnlyView(ivNoDisturb)
        } else {
            showOnlyView(null)
        }
    }

    private fun showOnlyView(view: View?) {
        tvUnreadCount.visibility = if (tvUnreadCount == view) View.VISIBLE else View.GONE
        tvUnreadDot.visibility = if (tvUnreadDot == view) View.VISIBLE else View.GONE
        ivNoDisturb.visibility = if (ivNoDisturb == view) View.VISIBLE else View.GONE
    }
}
