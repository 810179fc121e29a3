/*
 * Shows a group chat's members as a grid. setData replaces the whole list, and removeItem drops
 * one member with a single-row animation. Each bound cell loads its avatar through Glide. A tap
 * goes to GroupMemberOperations when the cell is one of the owner's cells placed among the
 * members, and otherwise opens the member's page.
 */
package com.weltatix.jike.business.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.JikeRouter
import com.weltatix.jike.R
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * A group chat's members as a grid, written from its callers (GroupChatDetailActivity, MemberListActivity): each cell shows
 * the member's avatar, with the name under it when [showNames]; a tap opens the member's page, or what an owner's cell
 * ([GroupMemberOperations]) does.
 */
class GroupChatMembersAdapter(private val conversation: Conversation, private val showNames: Boolean) :
    RecyclerView.Adapter<GroupChatMembersAdapter.MemberViewHolder>() {

    /**
     * Members and any owner's cells, in grid order; adapter positions index it directly.
     */
    private val users = mutableListOf<User>()

    fun setData(data: List<User>) {
        users.clear()
        users.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Matches by equality and removes only the first match; a user not in the list changes
     * nothing.
     */
    fun removeItem(user: User) {
        val index = users.indexOf(user)
        if (index >= 0) {
            users.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_grid_item_group_chat_member, parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val user = users[position]
        holder.tvName.text = user.screenName()
        // An owner's cell keeps its label visible even when showNames is false.
        holder.tvName.visibility = if (showNames || GroupMemberOperations.isOperation(user)) View.VISIBLE else View.GONE
        GlideApp.with(holder.ivAvatar).load(user.avatarImage?.picUrl).into(holder.ivAvatar)
        holder.itemView.setOnClickListener {
            // isOperation compares by identity, so only the object from ownerItems opens the
            // management screen; an equal copy opens a user page.
            if (GroupMemberOperations.isOperation(user)) {
                GroupMemberOperations.open(it.context, user, conversation)
            } else {
                JikeRouter.openUserPersonal(it.context, user)
            }
        }
    }

    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
        val tvName: TextView = view.findViewById(R.id.tvName)
    }
}
