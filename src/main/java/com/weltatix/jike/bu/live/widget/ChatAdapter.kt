package com.weltatix.jike.bu.live.widget

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.library.data.server.meta.live.LiveChat
import com.weltatix.jike.library.data.server.meta.live.LiveChatSystemMessage
import com.weltatix.jike.library.data.server.meta.live.LiveChatText
import com.weltatix.jike.library.data.server.meta.live.LiveChatUserStatus
import sk.ChatMessage
import theme.LiveChatStyle

/**
 * A room's chat lines, the newest first (the list is laid out from the bottom). A line shows its sender and text, and
 * for a chat of this device its sending state with a retry on failure. Binding the oldest line asks for the older page
 * (with loadOlder), the newest the newer page (with loadNewer), while the server said there are more.
 */
class ChatAdapter(
    private val callbacks: ChatListCallbacks,
    private val loadsOlder: Boolean,
    private val loadsNewer: Boolean,
    private val style: LiveChatStyle,
) : RecyclerView.Adapter<ChatAdapter.ChatHolder>() {
    private val chats = ArrayList<LiveChat>()
    private var hasMoreOlder = false
    private var hasMoreNewer = false

    fun addChat(chat: LiveChat) {
        if (indexOf(chat) >= 0) return
        chats.add(0, chat)
        notifyItemInserted(0)
    }

    /** Replaces the line of the same chat (by id, or a local chat by its echo) with this copy. */
    fun updateChat(chat: LiveChat) {
        val index = indexOf(chat)
        if (index < 0) return
        chats[index] = chat
        notifyItemChanged(index)
    }

    fun removeChat(id: String) {
        val index = chats.indexOfFirst { it.id == id }
        if (index < 0) return
        chats.removeAt(index)
        notifyItemRemoved(index)
    }

    /** A page older than the shown lines, newest first. */
    fun addOlderChats(older: MutableList<LiveChat>, hasMore: Boolean) {
        hasMoreOlder = loadsOlder && hasMore
        val start = chats.size
        chats.addAll(older.filter { indexOf(it) < 0 })
        notifyItemRangeInserted(start, chats.size - start)
    }

    /** A page newer than the shown lines, oldest first. */
    fun addNewerChats(newer: MutableList<LiveChat>, hasMore: Boolean) {
        hasMoreNewer = loadsNewer && hasMore
        newer.forEach { addChat(it) }
    }

    private fun indexOf(chat: LiveChat): Int = chats.indexOfFirst {
        it.id == chat.id || (chat.echo != null && it.echo?.localMessageId == chat.echo?.localMessageId)
    }

    override fun getItemCount() = chats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChatHolder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        val chat = chats[position]
        holder.text.text = SpannableStringBuilder().apply {
            val (name, content) = when (chat) {
                is LiveChatText -> chat.user.screenName() to chat.payload.content
                is LiveChatSystemMessage -> chat.payload.title to chat.payload.content
                is LiveChatUserStatus -> chat.user.screenName() to chat.payload.content
                else -> null to ""
            }
            if (name != null) inSpans(ForegroundColorSpan(style.nameColor)) { append(name).append("：") }
            append(content)
        }
        holder.text.setTextColor(style.textColor)
        holder.status.setSendState((chat as? ChatMessage)?.sendStatus)
        holder.status.setOnRetryListener { (chat as? ChatMessage)?.let(callbacks::resend) }
        if (position == chats.size - 1 && hasMoreOlder) callbacks.loadOlder(chat.id)
        if (position == 0 && hasMoreNewer) callbacks.loadNewer(chat.id)
    }

    class ChatHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val text = TextView(view.context)
        val status = LiveChatStatusIndicator(view.context, null)

        init {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.addView(text)
            view.addView(status)
        }
    }
}
