package com.weltatix.jike.business.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * The group chat's members, written from its callers (GroupChatMemberManageActivity, GroupChatCoverActivity): each row
 * shows the member's name and, given [onKick], a remove button that hands the member to it.
 */
class MemberAdapter(private val onKick: ((User) -> Unit)?) : RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {

    private val users = mutableListOf<User>()

    /** The cover's members: all of [members], or their first [limit] when the chat has more ([count] in all). */
    constructor(members: List<User>, count: Int, limit: Int) : this(null) {
        setData(if (count > members.size) members.take(limit) else members)
    }

    fun setData(data: List<User>) {
        users.clear()
        users.addAll(data)
        notifyDataSetChanged()
    }

    fun removeUser(user: User) {
        val index = users.indexOf(user)
        if (index >= 0) {
            users.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_list_item_group_chat_member, parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val user = users[position]
        holder.tvName.text = user.screenName()
        holder.tvKick.visibility = if (onKick == null) View.GONE else View.VISIBLE
        holder.tvKick.setOnClickListener { onKick?.invoke(user) }
    }

    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvKick: TextView = view.findViewById(R.id.tvKick)
    }
}
