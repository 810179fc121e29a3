/*
 * Shows and edits a group conversation received in the intent: a member grid, info rows, a mute
 * switch, owner-only rename and avatar change, reporting and leaving. isValidIntent stores the
 * conversation, initViews builds the views, and loadData fetches a fresh conversation together
 * with the first 30 members before binding them. Edits go through ConversationApi or RxChat,
 * update the local conversation on success and are broadcast with
 * ChatManager.dispatchConversation. Bus events, registered in initViews and unregistered in
 * onDestroy, keep the screen in sync or close it, and each subscribe call here is bound to the
 * activity lifecycle.
 */
package com.weltatix.jike.business.chat.ui

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogUtil
import app.feed3.SpacingDecoration as GridSpacingDecoration
import app.rxlifecycle.RxBinder
import app.rxlifecycle.bindObservable as bindLifecycle
import app.util.KeyboardUtils
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.business.chat.domain.ChatDispatcher
import com.weltatix.jike.business.chat.domain.ChatManager
import com.weltatix.jike.business.chat.domain.ConversationChangedEvent
import com.weltatix.jike.business.chat.domain.ConversationModifiedEvent
import com.weltatix.jike.business.chat.domain.MemberKickedEvent
import com.weltatix.jike.business.chat.ui.widget.GroupChatDetailItemView
import com.weltatix.jike.business.picture.model.TalroLiaExtraOption
import com.weltatix.jike.core.log.Logger
import app.dialog.DialogManager as DialogUtils
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import com.weltatix.jike.global.event.EventBus as AppEventBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.EventBuilder as AnalyticsEvent
import com.weltatix.jike.model.api.ConversationApi
import com.weltatix.jike.model.api.RxChat
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.widget.view.BallPulseView
import com.weltatix.jike.ui.presenter.ImagePresenter
import com.weltatix.jike.core.util.ActivityUtils
import com.weltatix.jike.util.ErrorViewFactory
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.dip
import java.io.File

class GroupChatDetailActivity : RgActivity() {
    /**
     * Set by isValidIntent, then replaced by the fetched instance in loadData and by
     * ConversationModifiedEvent, so reads after loading see the latest server copy.
     */
    private lateinit var conversation: Conversation
    private lateinit var adapter: GroupChatMembersAdapter
    private lateinit var imagePresenter: ImagePresenter
    /**
     * Cancels the most recently shown rename dialog; renameGroup invokes it only after the server
     * accepts the new name.
     */
    private var closeEditNameDialog: (() -> Unit)? = null

    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    private val gridMembers: RecyclerView get() = findViewById(R.id.gridMembers)
    private val layMoreMember: View get() = findViewById(R.id.layMoreMember)
    private val itemRelatedTopic: GroupChatDetailItemView get() = findViewById(R.id.itemRelatedTopic)
    private val itemGroupAvatar: GroupChatDetailItemView get() = findViewById(R.id.itemGroupAvatar)
    private val itemGroupName: GroupChatDetailItemView get() = findViewById(R.id.itemGroupName)
    private val itemGroupIntroduce: GroupChatDetailItemView get() = findViewById(R.id.itemGroupIntroduce)
    private val itemNoDisturb: GroupChatDetailItemView get() = findViewById(R.id.itemNoDisturb)
    private val itemGroupQRCode: GroupChatDetailItemView get() = findViewById(R.id.itemGroupQRCode)
    private val itemReport: GroupChatDetailItemView get() = findViewById(R.id.itemReport)
    private val tvLeave: TextView get() = findViewById(R.id.tvLeave)
    private val layContainer: View get() = findViewById(R.id.layContainer)
    private val layError: ViewGroup get() = findViewById(R.id.layError)
    private val loadingView: BallPulseView get() = findViewById(R.id.loadingView)

    /**
     * Storing the conversation here is a side effect that initViews depends on, since it reads the
     * lateinit field.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        // A missing conversation extra makes isValidIntent return false.
        return intent.getParcelableExtra<Conversation>("chat_conversation")?.let {
            conversation = it
            true
        } ?: false
    }

    override fun initViews() {
        super.initViews()
        // 1. 初始化成员列表
        gridMembers.layoutManager = GridLayoutManager(this, 5)
        // Splits the width left over by five 60dp cells into six gaps and halves it, e.g. 1080px
        // at density 3: (1080 - 900) / 6 / 2 = 15px, with integer division dropping remainders.
        val margin = (ScreenUtil.screenWidth() - dip(60) * 5) / 6 / 2
        val marginV = dip(8)
        gridMembers.setPadding(margin, marginV, margin, marginV)
        gridMembers.addItemDecoration(GridSpacingDecoration(margin, marginV, margin, marginV))
        adapter = GroupChatMembersAdapter(conversation, false)
        gridMembers.adapter = adapter
        RxView.clicks(layMoreMember)
                .bindLifecycle(this)
                .subscribe {
                    Analytics.track(Analytics.newEvent("view_user", pageName())
                            .put("type", "all"))
                    // The conversation is passed under the same "chat_conversation" key that
                    // isValidIntent reads.
                    Navigator.startActivity(this, MemberListActivity::class.java,
                            bundleOf("chat_conversation" to conversation))
                }


        // 2. 按钮初始化
        itemRelatedTopic.useTextStyle()
        itemGroupAvatar.useImageStyle()
        itemGroupName.useTextStyle()
        itemGroupIntroduce.useTextStyle()
        // The server call runs after the switch has already flipped; silent is updated only on
        // success, and on error the switch is reset to the unchanged conversation.silent.
        itemNoDisturb.setOnCheckedChangeListener { isChecked ->
            Analytics.trackSwitch(Analytics.newEvent("group_mute_notification", pageName()), isChecked)
            ConversationApi.modifyGroupChatSilent(conversation, isChecked)
                    .doOnNext {
                        conversation.silent = isChecked
                    }
                    .bindLifecycle(this)
                    .subscribe({
                        ChatManager.instance.dispatchConversation(conversation)
                    }, {
                        Logger.log(it)
                        itemNoDisturb.setChecked(conversation.silent)
                    })
        }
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
            ViewStyler.background(R.color.jike_red)
                    .cornerRadius(8f)
                    .into(it)
        }
        RxView.clicks(tvLeave)
                .bindLifecycle(this)
                .subscribe {
                    confirmLeave()
                }

        // After an image upload, onUploadSuccess sends the uploaded key to the server and
        // dispatches the returned conversation; the identity map lets the result be typed as
        // Observable<Any>.
        imagePresenter = object : ImagePresenter(this) {
            override fun onUploadSuccess(key: String, file: File): Observable<Any> {
                return RxChat.modifyGroupChatAvatar(conversation, key)
                        .doOnNext {
                            ChatManager.instance.dispatchConversation(it)
                        }
                        .map {
                            it
                        }
            }

            // Logs the error when present, but the toast is shown for null errors as well.
            override fun onUploadFailed(e: Throwable?) {
                e?.let {
                    Logger.log(e)
                }
                ToastUtil.show("修改头像失败")
            }

        }

        //免疫 RecyclerView 内的滚动冲突
        layContainer.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_MOVE && gridMembers.hasNestedScrollingParent(1)) {
                gridMembers.stopNestedScroll(1)
            }
            false
        }
        // 3. 加入占位视图
        layError.addView(ErrorViewFactory.create(layError, {
            loadData()
        }))
        // 4. 加载数据
        loadData()
        // Registered after loading starts; every event handler below compares against the current
        // conversation field.
        AppEventBus.register(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are not forwarded, so imagePresenter only sees ones carrying an
        // intent.
        data?.let {
            imagePresenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventBus.unregister(this)
    }

    private fun loadData() {
        loadingView.start()
        layContainer.visibility = View.GONE
        layError.visibility = View.GONE
        // zip emits only once both requests succeed, but the fresh conversation is dispatched as
        // soon as it arrives, even if the member request then fails; any error shows the error
        // view and is logged by the subscriber.
        Observable.zip(
                ConversationApi.getConversation(conversation.id)
                        .doOnNext { ChatManager.instance.dispatchConversation(it) },
                ConversationApi.listMembers(conversation, null, 30),
                ConversationAndMembersCombiner())
                .doOnNext {
                    // Binding happens here, in doOnNext, so the view updates run before the empty
                    // onNext of subscribe.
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
                .subscribe({}, { Logger.log(it) })
    }

    private fun updateTitle() {
        // Renders the title string followed by the member count in parentheses, e.g. "...(12)";
        // callers rerun it whenever membersCount changes.
        toolbar?.title = "${getString(R.string.activity_title_group_chat_detail)}(${conversation.membersCount})"
    }

    private fun pageName(): String {
        return "GROUP_CONVERSATION_INFO"
    }

    override fun getLayoutResId(): Int {
        return R.layout.chat_activity_group_chat_detail
    }

    private fun bindInfo() {
        // The topic row is only shown and wired up when the conversation has a topic.
        conversation.topic?.let {
            itemRelatedTopic.visibility = View.VISIBLE
            itemRelatedTopic.setText(it.content)
            itemRelatedTopic.bindClick {
                Navigator.openTopic(this, it)
            }
        }
        itemGroupAvatar.setImage(conversation.picture)
        itemGroupName.setText(conversation.name)
        // Only owners get clickable avatar and name rows; see bindOwnerClick.
        itemGroupAvatar.bindOwnerClick(this::onViewGroupAvatar)
        itemGroupName.bindOwnerClick(this::onModifyGroupName)
        itemGroupIntroduce.setText(conversation.intro ?: "")
        itemNoDisturb.setChecked(conversation.silent)
    }

    /**
     * Each click logs an analytics event tagged with the row's label before running the action;
     * every call adds another lifecycle-bound subscription.
     */
    private fun GroupChatDetailItemView.bindClick(action: () -> Unit) {
        RxView.clicks(this)
                .bindLifecycle(this@GroupChatDetailActivity)
                .subscribe {
                    Analytics.track(createInfoArguments()
                            .put("content_type", label))
                    action()
                }
    }

    private fun GroupChatDetailItemView.bindOwnerClick(action: () -> Unit) {
        // Membership is compared as the plain string "OWNER"; any other value, including null,
        // takes the read-only branch.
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
        // Owners get extra entries from ownerItems appended after the members, and those entries
        // count against the 30-item cap.
        val owner: List<User> = if ("OWNER" == conversation.membership) {
            GroupMemberOperations.ownerItems()
        } else {
            listOf()
        }
        val resultData = response.data
        // With 2 owner entries and 30 members returned, showCount is 28 and hasMore is true; a
        // non-owner with 12 members and no load-more key gets showCount 12 and no "more" row.
        val showCount = Math.min(resultData.size, 30 - owner.size)
        val hasMore = resultData.size > showCount || response.loadMoreKey() != null
        val members = arrayListOf<User>()
        members.addAll(resultData.take(showCount))
        members.addAll(owner)
        adapter.setData(members)
        layMoreMember.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    private fun onViewGroupAvatar() {
        // An existing avatar is opened for viewing; without one, the picker is started with GIFs
        // excluded.
        if (conversation.picture != null) {
            Navigator.toGroupAvatar(this, conversation)
        } else {
            val option = TalroLiaExtraOption.build().apply {
                needGif = false
            }
            Navigator.start(this, option)
        }
    }

    private fun onModifyGroupName() {
        showEditNameDialog()
    }

    private fun showEditNameDialog() {
        val editNameView = ViewInflater.inflate(this, R.layout.chat_dialog_edit_group_chat_name)
        val etInput = editNameView.findViewById<EditText>(R.id.etInput)
        val dialog = DialogUtils.createBuilder(this)
                .setView(editNameView)
                .show()!!
        closeEditNameDialog = { dialog.cancel() }
        // Pre-fills the current name; the close icon below only clears the text and leaves the
        // dialog open.
        etInput.setText(conversation.name)
        RxView.clicks(editNameView.findViewById(R.id.ivClose))
                .bindLifecycle(this)
                .subscribe {
                    etInput.text.clear()
                }
        // The input is trimmed before the blank check, so whitespace-only names show the toast and
        // the dialog stays open.
        RxView.clicks(editNameView.findViewById(R.id.btnDone))
                .map { etInput.text.toString().trim() }
                .bindLifecycle(this)
                .subscribe {
                    if (it.isBlank()) {
                        ToastUtil.show("最少输入1个字符")
                        return@subscribe
                    }
                    renameGroup(it)
                }
        RxView.clicks(editNameView.findViewById(R.id.btnCancel))
                .bindLifecycle(this)
                .subscribe {
                    dialog.cancel()
                }
        etInput.requestFocus()
        KeyboardUtils.showKeyboardFor(etInput)
    }

    private fun renameGroup(name: String) {
        // The local name changes only after the server succeeds; on failure the error is just
        // logged and the dialog remains open.
        ConversationApi.modifyGroupChatName(conversation, name)
                .doOnNext {
                    conversation.name = name
                }
                .bindLifecycle(this)
                .subscribe({
                    KeyboardUtils.hideKeyboard(this)
                    closeEditNameDialog?.invoke()
                    ChatManager.instance.dispatchConversation(conversation)
                }, {
                    Logger.log(it)
                })
    }

    private fun confirmLeave() {
        // quitGroup runs only when the user confirms.
        DialogUtil.showConfirmDialog(this, "退出后不会通知群聊中其他成员，且不会接收此群聊消息", "确认", {
            quitGroup()
        })
    }

    /**
     * The quit request runs with a loading indicator; on success the conversation is removed from
     * the local chat state and the screen closes.
     */
    private fun quitGroup() = RxBinder.withLoading(ConversationApi.quitGroupChat(conversation), this, false)
            .bindLifecycle(this)
            .subscribe {
                ChatDispatcher.removeConversation(conversation)
                finish()
            }

    @Subscribe
    fun onEvent(event: MemberKickedEvent) {
        // Matching goes through Conversation equality; the local count is decremented by one and
        // the kicked user is removed from the grid without reloading.
        if (event.conversation == conversation) {
            conversation.membersCount--
            adapter.removeItem(event.user)
            updateTitle()
        }
    }

    @Subscribe
    fun onEvent(event: ConversationModifiedEvent) {
        if (event.conversation == conversation) {
            // Adopts the event's instance so later edits start from the modified data, then
            // rebinds the info rows.
            conversation = event.conversation
            bindInfo()
        }
    }

    @Subscribe
    fun onEvent(event: ConversationChangedEvent) {
        // A change event for this conversation closes the screen.
        if (conversation == event.conversation) {
            finish()
        }
    }

    companion object

    private fun createInfoArguments(): AnalyticsEvent {
        // Shared base event for info-row clicks; bindClick adds the row's label as content_type.
        return Analytics.newEvent("click_group_info_page", pageName()).put("extra_id", conversation.id)
    }

    /**
     * Pairs the zip results so that first is the conversation and second is the member page, as
     * loadData reads them.
     */
    private class ConversationAndMembersCombiner : BiFunction<Conversation, UserListResponse, Pair<Conversation, UserListResponse>> {
        override fun apply(t1: Conversation, t2: UserListResponse) = t1 to t2
    }
}
