/*
 * Lists a group conversation's members, filters them by search text and removes one after
 * confirmation. The conversation comes from the intent; initViews wires the search bar, installs
 * the adapter and loads members through ConversationApi.listMembers. The members list holds every
 * loaded user, and the adapter shows either that list or a filtered copy of it. Because of that, a
 * kick removes the user from both. A successful kick also posts a MemberKickedEvent on EventBus.
 */
package com.weltatix.jike.business.chat.ui

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rxlifecycle.RxBinder
import app.util.KeyboardUtils
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.MemberKickedEvent
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.model.api.ConversationApi
import com.weltatix.jike.util.showConfirmDialog
import com.weltatix.jike.view.widget.SearchActionBarLayout
import functional.Consumer
import io.belvinor.android.sdk.ktx.collection.replaceAll

class GroupChatMemberManageActivity : RgActivity() {

    private lateinit var conversation: Conversation
    private lateinit var adapter: MemberAdapter
    /**
     * Unfiltered source for every search; the adapter may be showing only a subset of it.
     */
    private val members = mutableListOf<User>()

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing extra fails here, not later on a lateinit read.
        conversation = intent.getParcelableExtra<Conversation>("chat_conversation")
                ?: throw IllegalArgumentException("Invalid conversation!")
        return super.isValidIntent(intent)
    }

    override fun initViews() {
        super.initViews()
        findViewById<SearchActionBarLayout>(R.id.searchBar).apply {
            // Filtering runs on every query change; submitting filters again and also hides the
            // keyboard.
            queryChanges().subscribe {
                searchMembers(it)
            }
            setOnQuerySubmitListener(Consumer<String> { query ->
                searchMembers(query)
                KeyboardUtils.hideSoftInput(this@apply)
            })
            setOnBackClickListener { onBackPressed() }
        }.applyHint("搜索群成员")


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        // The adapter's callback starts the kick flow, and apply stores this same instance in the
        // field used by search and kick.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = MemberAdapter {
            onUserKickedOut(it)
        }.apply { adapter = this }

        // Loading is wrapped with schedulers, a loading indicator and the lifecycle binding;
        // errors are ignored, leaving the list empty.
        RxBinder.bindLifecycle(
                RxBinder.withLoading(RxBinder.applySchedulers(ConversationApi.listMembers(conversation)), this, false),
                this)
                .subscribe({ response ->
                    members.replaceAll(response)
                    // Shows the full response even if a query was typed before the load finished.
                    adapter.setData(response)
                }, { })
    }

    private fun onUserKickedOut(user: User) {
        // The kick request is sent only after the positive button is pressed.
        showConfirmDialog("确认删除该成员吗？", "确认", onPositive = {
                    RxBinder.bindLifecycle(ConversationApi.kickMember(conversation, user), this)
                            .subscribe {
                                // The event tells other listeners about the removal; both lists
                                // below need updating because the adapter may hold a filtered
                                // copy.
                                EventBus.post(MemberKickedEvent(conversation, user))
                                members.remove(user)
                                adapter.removeUser(user)
                            }
                })
    }

    private fun searchMembers(query: String) {
        // An empty or whitespace query shows everyone; otherwise the match is a case-insensitive
        // substring on screenName, so "an" matches "Anna" and "Dan".
        val filteredMembers = if (query.isBlank()) {
            members
        } else {
            members.filter { it.screenName().contains(query, ignoreCase = true) }
        }
        adapter.setData(filteredMembers)
    }

    override fun initWindow() {
        super.initWindow()
        // Top padding equal to the status bar height keeps the content below the status bar.
        findViewById<ConstraintLayout>(R.id.layRootContainer).setPadding(0, ResourceUtils.statusBarHeight, 0, 0)
    }

    override fun getLayoutResId() = R.layout.chat_activity_group_chat_member_manage
}
