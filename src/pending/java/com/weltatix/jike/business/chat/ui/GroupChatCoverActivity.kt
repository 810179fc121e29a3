package com.weltatix.jike.business.chat.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.manager.ChatManager
import com.weltatix.jike.business.chat.manager.ChatRouter
import com.weltatix.jike.business.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.activity.ActivityStack
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.data.server.meta.chat.Conversation
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.EventBusManager
import com.weltatix.jike.ktx.common.changeVisibleIf
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.dimen
import com.weltatix.jike.model.api.ConversationApi
import com.weltatix.jike.track.Analytics
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.ui.base.DialogPage
import com.weltatix.jike.util.PlaceholderViews
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.util.withSchedulers
import com.weltatix.jike.view.widget.GridSpaceDecoration
import com.weltatix.jike.widget.view.ViewStyler
import kotlinx.android.synthetic.main.chat_dialog_group_chat_cover.*
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dip

class GroupChatCoverActivity : RgActivity(), DialogPage {

    private lateinit var conversationId: String

    override fun handleIntent(intent: Intent): Boolean {
        // A missing extra leaves an empty id, which is still sent to the API.
        conversationId = intent.getStringExtra("id") ?: ""
        return super.handleIntent(intent)
    }

    override fun setupView() {
        super.setupView()
        ViewStyler.solid(R.color.jike_background_white).corner(20f).into(layContainer)
        ViewStyler.shadow().corner(20f).elevation(4f).into(layContainer)
        ViewStyler.solid(R.color.jike_background_gray).corner(Float.MAX_VALUE).into(tvRelatedTopic)
        setupMemberGrid()
        // The placeholder's retry runs the same load again.
        layError.addView(PlaceholderViews.create(layError) { loadData() })
        loadData()

        // Registered after the first load; a LoginEvent triggers a full reload.
        EventBusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    private fun setupMemberGrid() {
        val margin = dimen(R.dimen.jike_dialog_horizontal_margin)
        val gap = dip(10)
        val padding = dip(20)
        // Six columns share the width left after the dialog margins, the padding and seven gaps.
        // For example, with a 1080 screen, 40 margin, 60 padding and a 30 gap: (1080 - 80 - 120 -
        // 210) / 6 = 111 per cell.
        val width = (ScreenUtil.screenWidth() - margin * 2 - padding * 2 - gap * 7) / 6
        layMembers.layoutManager = GridLayoutManager(AppContext.get(), 6)
        layMembers.addItemDecoration(GridSpaceDecoration(gap / 2))
        // Room for two rows of members
        layMembers.layoutParams.height = width * 2 + 3 * gap
        layMembers.setPadding(gap / 2, gap / 2, gap / 2, gap / 2)
    }

    private fun loadData() {
        // Both error and content stay hidden until a result or an error decides which one to show.
        loadingView.startLoading()
        layError.visibility = View.GONE
        layContent.visibility = View.GONE
        // Members are fetched only after the conversation arrives, because getMembers takes the
        // conversation itself.
        ConversationApi.getConversation(conversationId)
                .flatMap { con ->
                    ConversationApi.getMembers(con).withSchedulers()
                            .map { con to it }
                }
                .doOnNext { (con, members) ->
                    bindCover(con, members)
                    loadingView.stopLoading()
                    layError.visibility = View.GONE
                    layContent.visibility = View.VISIBLE
                }
                .doOnError {
                    loadingView.stopLoading()
                    layError.visibility = View.VISIBLE
                    layContent.visibility = View.GONE
                }
                .bindLifecycle(this)
                .subscribe()
    }

    private fun bindCover(con: Conversation, members: List<User>) {
        ivAvatar.bindConversation(con)
        tvGroupName.text = con.name
        tvRelatedTopic.changeVisibleIf { con.topic != null }?.text = "来自圈子：${con.topic?.content ?: ""}"
        tvIntroduce.text = con.intro
        // At most 12 members are shown, which is two full rows of six.
        layMembers.adapter = MemberAdapter(members.take(12), con.membersCount, 11)
        // A non-null membership other than "KICKED" counts as already joined. The conversation is
        // saved locally, and the button only enters the chat.
        if (con.membership != null && con.membership != "KICKED") {
            ViewStyler.stroke(R.color.jike_divider_gray).strokeWidth(1f).corner(10f).into(btnJoin)
            btnJoin.setTextColor(color(R.color.jike_text_dark_gray))
            btnJoin.text = "进入群聊"

            ChatManager.instance().saveConversation(con)
        } else {
            ViewStyler.solid(R.color.jike_blue).corner(10f).into(btnJoin)
            btnJoin.setTextColor(color(R.color.jike_background_white))
            btnJoin.text = "加入群聊"
        }
        // Each call builds a new event, so extra pairs added for one click never carry over to the
        // next.
        val trackEvent = {
            Analytics.newEvent("pop_up_window", "")
                    .put("title", con.name)
                    .put("type", "group_chat")
        }
        RxView.clicks(tvRelatedTopic).bindLifecycle(this).subscribe {
            val topic = con.topic
            if (topic != null) {
                Analytics
                        .trackClick(trackEvent().putPairs("content", tvRelatedTopic.text))
                openTopicPage(topic)
            }
        }
        RxView.clicks(ivClose).bindLifecycle(this).subscribe {
            Analytics.trackClick(trackEvent())
            closeCover()
        }
        RxView.clicks(btnJoin).bindLifecycle(this).subscribe {
            Analytics.trackClick(trackEvent().putPairs("content", btnJoin.text))
            // This checks the same con that chose the button style, so the action always matches
            // the label.
            if (con.membership != null && con.membership != "KICKED") {
                ChatRouter.startChat(this, con)
                closeCover()
            } else {
                openChat(con)
            }
        }

        Analytics.trackShow(trackEvent())
    }

    private fun openChat(con: Conversation) {
        // The conversation returned by the join is saved and opened, not the one shown on the
        // cover.
        ConversationApi.joinConversation(con.id)
                .bindLifecycle(this).subscribe {
                    ChatManager.instance().saveConversation(it)
                    ChatRouter.startChat(this, it)
                    closeCover()
                }
    }

    private fun openTopicPage(topic: Topic) {
        val previous = ActivityStack.instance().previousActivity(this)
        // If the page underneath already shows this topic, closing returns to it instead of
        // opening a duplicate.
        if ((previous as? TopicActivity)?.currentTopicId() == topic.id) {
            closeCover()
        } else {
            Navigator.openTopic(this, topic)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeCover()
    }

    private fun closeCover() {
        finishPage()
    }

    override fun isDialogStyle(): Boolean {
        return true
    }

    override fun layoutResId(): Int {
        return R.layout.chat_dialog_group_chat_cover
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        loadData()
    }

    companion object
}
