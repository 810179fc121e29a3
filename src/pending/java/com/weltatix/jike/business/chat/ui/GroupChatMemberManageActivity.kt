package com.weltatix.jike.business.chat.ui

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.MemberKickedEvent
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.data.server.meta.chat.Conversation
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ktx.common.replaceAll
import com.weltatix.jike.model.api.ConversationApi
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.RxLifecycle
import com.weltatix.jike.view.widget.SearchActionBarLayout

class GroupChatMemberManageActivity : RgActivity() {

    private lateinit var conversation: Conversation
    private lateinit var adapter: MemberAdapter
    /**
     * This holds the full server list, while the adapter may show only a filtered subset. Searches
     * always filter from this list.
     */
    private val members = mutableListOf<User>()

    override fun parseIntent(intent: Intent): Boolean {
        // A missing conversation fails here at launch, not later at the first lateinit access.
        conversation = intent.getParcelableExtra<Conversation>("chat_conversation")
                ?: throw IllegalArgumentException("Invalid conversation!")
        return super.parseIntent(intent)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<SearchActionBarLayout>(R.id.searchBar).apply {
            queryChanges().e {
                searchMembers(it)
            }
            setOnQuerySubmitListener(ArgsCallback<String> { query ->
                searchMembers(query)
                // Typing already filters live, so submitting only repeats the search and hides the
                // keyboard.
                KeyboardUtils.hideKeyboard(this@apply)
            })
            setOnBackClickListener { onBackPressed() }
        }.setHint("搜索群成员")


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = MemberAdapter {
            onUserKickedOut(it)
        }.apply { adapter = this }

        RxLifecycle.bindLifecycle(
                RxLifecycle.withLoading(RxLifecycle.applySchedulers(ConversationApi.listMembers(conversation)), this, false),
                this)
                .subscribe { response ->
                    members.replaceAll(response)
                    adapter.setData(response)
                }
    }

    private fun onUserKickedOut(user: User) {
        ActivityUtils.showConfirmDialog(activity(), "确认删除该成员吗？", "确认",
                {
                    // The kick request is sent only after the dialog is confirmed. Cancelling does
                    // nothing.
                    RxLifecycle.bindLifecycle(ConversationApi.kickMember(conversation, user), this)
                            .subscribe {
                                EventBus.post(MemberKickedEvent(conversation, user))
                                // The user is removed from both the list and the adapter, so later
                                // searches don't show the kicked member again.
                                members.remove(user)
                                adapter.removeUser(user)
                            }
                }, null)
    }

    private fun searchMembers(query: String) {
        // A blank or whitespace-only query shows all members.
        val filteredMembers = if (query.isBlank()) {
            members
        } else {
            // Matching is a case-insensitive substring test, so "an" matches "Anna".
            members.filter { it.screenName().contains(query, ignoreCase = true) }
        }
        adapter.setData(filteredMembers)
    }

    override fun afterSetupViews() {
        super.afterSetupViews()
        findViewById<ConstraintLayout>(R.id.layRootContainer).setPadding(0, ScreenUtil.statusBarHeight(), 0, 0)
    }

    override fun getLayoutId() = R.layout.chat_activity_group_chat_member_manage
}
