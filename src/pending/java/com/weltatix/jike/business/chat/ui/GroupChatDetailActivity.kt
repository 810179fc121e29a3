package com.weltatix.jike.business.chat.ui

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.chat.domain.ChatDispatcher
import com.weltatix.jike.business.chat.domain.ConversationChangedEvent
import com.weltatix.jike.business.chat.domain.ConversationModifiedEvent
import com.weltatix.jike.business.chat.domain.MemberKickedEvent
import com.weltatix.jike.business.chat.ui.widget.GroupChatDetailItemView
import com.weltatix.jike.business.picture.model.TalroLiaOption
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.ui.DialogUtils
import com.weltatix.jike.core.ui.ToastUtil
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.data.server.meta.chat.Conversation
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import com.weltatix.jike.global.AppEventBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.AnalyticsEvent
import com.weltatix.jike.model.api.ConversationApi
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.ui.presenter.ImagePresenter
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.bindContext
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.util.genErrorView
import com.weltatix.jike.util.removeItem
import com.weltatix.jike.util.reset
import com.weltatix.jike.view.widget.GridSpacingDecoration
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.chat_activity_group_chat_detail.*
import kotlinx.android.synthetic.main.chat_dialog_edit_group_chat_name.view.*
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.dip

class GroupChatDetailActivity : RgActivity() {
    private lateinit var conversation: Conversation
    private lateinit var adapter: GroupChatMembersAdapter
    private lateinit var imagePresenter: ImagePresenter

    override fun parseIntent(intent: Intent): Boolean {
        // A missing conversation extra makes parseIntent return false.
        return intent.getParcelableExtra<Conversation>("chat_conversation")?.let {
            conversation = it
            true
        } ?: false
    }

    override fun initView() {
        super.initView()
        // 1. 初始化成员列表
        gridMembers.layoutManager = GridLayoutManager(this, 5)
        // Spare width after five 60dp cells is split into six gaps and halved, since the same
        // value is used for both the padding and the decoration. For example, at 1080 px wide and
        // density 3: (1080 − 900) / 6 / 2 = 15 px.
        val margin = (ScreenUtil.screenWidth() - dip(60) * 5) / 6 / 2
        val marginV = dip(8)
        gridMembers.setPadding(margin, marginV, margin, marginV)
        gridMembers.addItemDecoration(GridSpacingDecoration(margin, marginV, margin, marginV))
        adapter = GroupChatMembersAdapter(conversation, false)
        gridMembers.adapter = adapter
        RxView.clicks(layMoreMember)
                .bindLifecycle(activity())
                .subscribe {
                    Analytics.track(Analytics.createArguments("view_user", pageInfo())
                            .put("type", "all"))
                    // The conversation is passed under the same "chat_conversation" key that
                    // parseIntent reads.
                    Navigator.startActivity(activity(), MemberListActivity::class.java,
                            bundleOf("chat_conversation" to conversation))
                }


        // 2. 按钮初始化
        itemRelatedTopic.useTextStyle()
        itemGroupAvatar.useImageStyle()
        itemGroupName.useTextStyle()
        itemGroupIntroduce.useTextStyle()
        itemNoDisturb.setOnCheckedChangeListener { isChecked ->
            Analytics.trackChecked(Analytics.createArguments("group_mute_notification", pageInfo()), isChecked)
            // The local flag and the shared dispatcher change only after the server accepts the
            // new mute setting.
            ConversationApi.modifyGroupChatSilent(conversation, isChecked)
                    .doOnNext {
                        conversation.silent = isChecked
                    }
                    .bindLifecycle(this)
                    .subscribe {
                        ChatDispatcher.manager().addOrUpdate(conversation)
                    }
        }
        // Only the switch toggles muting; a tap on the row does nothing.
        itemNoDisturb.disableItemClick()
        itemNoDisturb.setArrowVisible(false)
        itemGroupIntroduce.bindClick {
            Navigator.toGroupIntroduce(this, conversation)
        }
        itemGroupQRCode.bindClick {
            Navigator.toGroupQRCode(this, conversation)
        }
        itemReport.bindClick {
            ActivityUtils.report(this, conversation)
        }

        tvLeave.let {
            ViewStyler.color(R.color.jike_red)
                    .corner(8f)
                    .into(it)
        }
        RxView.clicks(tvLeave)
                .bindLifecycle(activity())
                .subscribe {
                    confirmLeave()
                }

        imagePresenter = object : ImagePresenter(this, "chat") {
            override fun updateImage(key: String): Observable<Any> {
                return ConversationApi.modifyGroupChatAvatar(conversation, key)
                        .doOnNext {
                            ChatDispatcher.manager().addOrUpdate(it)
                        }
                        .map {
                            // This identity map lets the result be typed as Observable<Any>.
                            it
                        }
            }

            override fun onError(e: Throwable?) {
                e?.let {
                    Logger.error(e)
                }
                ToastUtil.show("修改头像失败")
            }

        }

        //免疫 RecyclerView 内的滚动冲突
        layContainer.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_MOVE && gridMembers.k(1)) {
                gridMembers.c_(1)
            }
            false
        }
        // 3. 加入占位视图
        layError.addView(layError.genErrorView({
            loadData()
        }))
        // 4. 加载数据
        loadData()
        // Registered last, after the views exist, because the handlers touch the adapter and the
        // title. Unregistered in onDestroy.
        AppEventBus.register(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are never passed to imagePresenter.
        data?.let {
            imagePresenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventBus.unregister(this)
    }

    override fun resetViews() {
        super.resetViews()
        layContainer.reset()
        loadingView.reset()
        layError.reset()
    }

    private fun loadData() {
        loadingView.start()
        layContainer.visibility = View.GONE
        layError.visibility = View.GONE
        // Both requests must emit before the screen shows. A failure in either one shows the error
        // view, whose retry calls this method again.
        Observable.zip(
                ConversationApi.getConversation(conversation.id)
                        .doOnNext { ChatDispatcher.manager().addOrUpdate(it) },
                ConversationApi.listMembers(conversation, null, 30),
                ConversationAndMembersCombiner())
                .doOnNext {
                    // The server copy replaces the one from the intent before anything is bound,
                    // so the title count and owner checks use fresh data.
                    this.conversation = it.first
                    updateTitle()
                    bindInfo()
                    updateMembers(it.second)
                    loadingView.stop()
                    layContainer.visibility = View.VISIBLE
                }
                .doOnError {
                    layError.visibility = View.VISIBLE
                    loadingView.stop()
                }
                .bindLifecycle(this)
                .subscribe()
    }

    private fun updateTitle() {
        toolbar.title = "${getString(R.string.activity_title_group_chat_detail)}(${conversation.membersCount})"
    }

    override fun getPageProperties(): Map<String, Any> {
        return mapOf("extra_id" to conversation.id)
    }

    override fun getPageName(): String {
        return "GROUP_CONVERSATION_INFO"
    }

    override fun getLayoutId(): Int {
        return R.layout.chat_activity_group_chat_detail
    }

    private fun bindInfo() {
        conversation.topic?.let {
            itemRelatedTopic.visibility = View.VISIBLE
            itemRelatedTopic.setText(it.content)
            itemRelatedTopic.bindClick {
                Navigator.toTopic(this, it)
            }
        }
        itemGroupAvatar.setImage(conversation.picture)
        itemGroupName.setText(conversation.name)
        itemGroupAvatar.bindOwnerClick(this::onViewGroupAvatar)
        itemGroupName.bindOwnerClick(this::onModifyGroupName)
        // A null intro is shown as empty text.
        itemGroupIntroduce.setText(conversation.intro ?: "")
        itemNoDisturb.setChecked(conversation.silent)
    }

    private fun GroupChatDetailItemView.bindClick(action: () -> Unit) {
        RxView.clicks(this)
                .bindLifecycle(activity())
                .subscribe {
                    Analytics.track(createInfoArguments()
                            .put("content_type", label))
                    // Every tracked click also records the row's label as content_type before the
                    // action runs.
                    action()
                }
    }

    private fun GroupChatDetailItemView.bindOwnerClick(action: () -> Unit) {
        // Only an OWNER membership makes the avatar and name rows clickable with an arrow. Other
        // members see them read-only.
        if ("OWNER" == conversation.membership) {
            enableItemClick()
            setArrowVisible(true)
            bindClick(action)
        } else {
            setArrowVisible(false)
            disableItemClick()
        }
    }

    private fun updateMembers(response: UserListResponse) {
        val owner: List<User> = if ("OWNER" == conversation.membership) {
            GroupMemberOperations.ownerItems()
        } else {
            listOf()
        }
        val resultData = response.data()
        // The 30 slots include the owner's extra items, so members are cut to make room. For
        // example, with 2 owner items and 30 members loaded, 28 are shown.
        val showCount = Math.min(resultData.size, 30 - owner.size)
        // "More" shows when members were cut for the owner items or the server reports another
        // page.
        val hasMore = resultData.size > showCount || response.loadMoreKey() != null
        val members = arrayListOf<User>()
        // Members come first and owner items always sit at the end of the grid.
        members.addAll(resultData.take(showCount))
        members.addAll(owner)
        adapter.setData(members)
        layMoreMember.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    private fun onViewGroupAvatar() {
        // With an existing picture the viewer opens. Otherwise one non-GIF image is picked, and
        // the result returns through onActivityResult to imagePresenter.
        if (conversation.picture != null) {
            Navigator.toGroupAvatar(this, conversation)
        } else {
            val option = TalroLiaOption.build(null, 1).apply {
                needGif = false
            }
            Navigator.pickMedia(this, option)
        }
    }

    private fun onModifyGroupName() {
        showEditNameDialog()
    }

    private fun showEditNameDialog() {
        val editNameView = ViewInflater.inflate(this, R.layout.chat_dialog_edit_group_chat_name)
        val dialog = DialogUtils.builder(this)
                .b(editNameView)
                .b()!!
        editNameView.etInput.setText(conversation.name)
        RxView.clicks(editNameView.ivClose)
                .bindLifecycle(activity())
                .subscribe {
                    editNameView.etInput.text.clear()
                }
        RxView.clicks(editNameView.btnDone)
                .map { editNameView.etInput.text.toString().trim() }
                .bindLifecycle(activity())
                .subscribe {
                    if (it.isBlank()) {
                        ToastUtil.show("最少输入1个字符")
                        return@subscribe
                    }
                    renameGroup(it)
                }
        RxView.clicks(editNameView.btnCancel)
                .bindLifecycle(activity())
                .subscribe {
                    dialog.cancel()
                }
        editNameView.etInput.requestFocus()
        DialogUtils.showSoftInput(dialog)
    }

    private fun renameGroup(name: String) {
        ConversationApi.modifyGroupChatName(conversation, name)
                .doOnNext {
                    // The local name changes only after the server accepts it. The dispatcher then
                    // gets the updated object.
                    conversation.name = name
                }
                .bindLifecycle(this)
                .subscribe {
                    DialogUtils.hideSoftInput(this)
                    ChatDispatcher.manager().addOrUpdate(conversation)
                }
    }

    private fun confirmLeave() {
        ActivityUtils.confirm(this, "退出后不会通知群聊中其他成员，且不会接收此群聊消息", {
            quitGroup()
        }, null)
    }

    private fun quitGroup() = ConversationApi.quitGroupChat(conversation)
            .bindContext(this, false)
            .bindLifecycle(this)
            .subscribe {
                // Local removal and closing happen only after the quit request succeeds.
                ChatDispatcher.removeConversation(conversation)
                finish()
            }

    @Subscribe
    fun onEvent(event: MemberKickedEvent) {
        // On a kick from this conversation, the local count drops by one, the member leaves the
        // grid and the title shows the new count.
        if (event.conversation() == conversation) {
            conversation.membersCount--
            adapter.removeItem(event.member())
            updateTitle()
        }
    }

    @Subscribe
    fun onEvent(event: ConversationModifiedEvent) {
        if (event.conversation() == conversation) {
            // The event's object replaces the local one, so later API calls and rebinding use the
            // modified fields.
            conversation = event.conversation()
            bindInfo()
        }
    }

    @Subscribe
    fun onEvent(event: ConversationChangedEvent) {
        // Any change event for this conversation closes the screen.
        if (conversation == event.conversation()) {
            finish()
        }
    }

    companion object

    private fun createInfoArguments(): AnalyticsEvent {
        return Analytics.createArguments("click_group_info_page", pageInfo()).putAll("extra_id", conversation.id)
    }

    private class ConversationAndMembersCombiner : BiFunction<Conversation, UserListResponse, Pair<Conversation, UserListResponse>> {
        override fun apply(t1: Conversation, t2: UserListResponse) = t1 to t2
    }
}
