package com.weltatix.jike.business.chat.ui

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rxlifecycle.RxBinder
import com.weltatix.jike.R
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.model.api.ConversationApi

/**
 * All members of a group chat, written from its caller (GroupChatDetailActivity's "more" row, with the "chat_conversation"
 * extra): a grid of their avatars and names as the server lists them.
 */
class MemberListActivity : RgActivity() {

    private lateinit var conversation: Conversation

    override fun isValidIntent(intent: Intent): Boolean {
        conversation = intent.getParcelableExtra("chat_conversation") ?: return false
        return super.isValidIntent(intent)
    }

    override fun getLayoutResId() = R.layout.chat_activity_member_list

    override fun initViews() {
        super.initViews()
        val adapter = GroupChatMembersAdapter(conversation, true)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@MemberListActivity, 5)
            this.adapter = adapter
        }
        RxBinder.bindLifecycle(RxBinder.withLoading(ConversationApi.listMembers(conversation), this, false), this)
                .subscribe({ adapter.setData(it) }, { })
    }
}
