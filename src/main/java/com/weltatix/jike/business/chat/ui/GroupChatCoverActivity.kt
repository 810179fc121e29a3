/*
 * Shows a dialog-style cover for the group chat named by the "id" intent extra. It first fetches
 * the conversation, then that conversation's members, and fills in the avatar, name, related
 * topic, intro, a six-column member grid and a button. The button's look and click action depend
 * on membership: members enter the chat directly, while others join through the API first. A
 * LoginEvent arriving over the event bus reloads everything. The subscription is registered in
 * initViews and removed in onDestroy.
 */
package com.weltatix.jike.business.chat.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.ChatManager
import com.weltatix.jike.business.chat.manager.ChatRouter
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.business.chat.ui.widget.GroupChatAvatarView
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.library.utils.arch.AppLifecycle
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.EventBus as EventBusManager
import viewext.visibleIf as changeVisibleIf
import app.theme.color
import app.theme.dimen
import com.weltatix.jike.model.api.ConversationApi
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.widget.view.BallPulseView
import com.weltatix.jike.ui.base.DialogPage
import com.weltatix.jike.util.ErrorViewFactory as PlaceholderViews
import app.rxlifecycle.bindObservable as bindLifecycle
import app.rxlifecycle.applySchedulers as withSchedulers
import app.feed3.SpacingDecoration as GridSpaceDecoration
import com.weltatix.jike.widget.view.ViewStyler
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dip

class GroupChatCoverActivity : RgActivity(), DialogPage {

    /**
     * Set only in isValidIntent and read by loadData, so isValidIntent must have run before
     * initViews, or lateinit access throws.
     */
    private lateinit var conversationId: String

    /**
     * Each view getter calls findViewById on every access rather than caching the view.
     */
    private val layContainer: View get() = findViewById(R.id.layContainer)
    private val tvRelatedTopic: TextView get() = findViewById(R.id.tvRelatedTopic)
    private val layError: ViewGroup get() = findViewById(R.id.layError)
    private val layMembers: RecyclerView get() = findViewById(R.id.layMembers)
    private val loadingView: BallPulseView get() = findViewById(R.id.loadingView)
    private val layContent: View get() = findViewById(R.id.layContent)
    private val ivAvatar: GroupChatAvatarView get() = findViewById(R.id.ivAvatar)
    private val tvGroupName: TextView get() = findViewById(R.id.tvGroupName)
    private val tvIntroduce: TextView get() = findViewById(R.id.tvIntroduce)
    private val btnJoin: TextView get() = findViewById(R.id.btnJoin)
    private val ivClose: ImageView get() = findViewById(R.id.ivClose)

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing extra becomes an empty id instead of null.
        conversationId = intent.getStringExtra("id") ?: ""
        return super.isValidIntent(intent)
    }

    override fun initViews() {
        super.initViews()
        ViewStyler.background(R.color.jike_background_white).cornerRadius(20f).into(layContainer)
        ViewStyler.roundedCorner().cornerRadius(20f).elevation(4).into(layContainer)
        ViewStyler.background(R.color.jike_background_gray).cornerRadius(Float.MAX_VALUE).into(tvRelatedTopic)
        setupMemberGrid()
        // The placeholder's retry callback runs loadData again, which hides the error layout while
        // loading.
        layError.addView(PlaceholderViews.create(layError) { loadData() })
        loadData()

        // Registered after the first load starts, so a later login triggers onEvent and a fresh
        // load.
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
        // Six columns need seven gaps, two paddings and two margins subtracted before dividing.
        // For example, with screen 1080, margin 40, padding 60 and gap 30: (1080 - 80 - 120 - 210)
        // / 6 = 111 after integer division.
        val width = (ScreenUtil.screenWidth() - margin * 2 - padding * 2 - gap * 7) / 6
        layMembers.layoutManager = GridLayoutManager(AppContext.context(), 6)
        // Half a gap on each side of every cell, together with the half-gap padding below, gives a
        // full gap between cells and at the grid edges.
        layMembers.addItemDecoration(GridSpaceDecoration(gap / 2))
        // Room for two rows of members
        layMembers.layoutParams.height = width * 2 + 3 * gap
        layMembers.setPadding(gap / 2, gap / 2, gap / 2, gap / 2)
    }

    private fun loadData() {
        // Both the error and content layouts stay hidden until the request succeeds or fails.
        loadingView.start()
        layError.visibility = View.GONE
        layContent.visibility = View.GONE
        // Members are fetched only after the conversation arrives, because listMembers takes the
        // conversation itself.
        ConversationApi.getConversation(conversationId)
                .flatMap { con ->
                    ConversationApi.listMembers(con).withSchedulers()
                            .map { con to it }
                }
                .doOnNext { (con, members) ->
                    bindCover(con, members)
                    loadingView.stop()
                    layError.visibility = View.GONE
                    layContent.visibility = View.VISIBLE
                }
                .doOnError {
                    loadingView.stop()
                    layError.visibility = View.VISIBLE
                    layContent.visibility = View.GONE
                }
                .bindLifecycle(this)
                .subscribe({ }, { })
    }

    private fun bindCover(con: Conversation, members: List<User>) {
        ivAvatar.bindConversation(con)
        tvGroupName.text = con.name
        // The text is set only when the visibility helper returns the view; a null topic would
        // give empty content.
        tvRelatedTopic.changeVisibleIf { con.topic != null }?.text = "来自圈子：${con.topic?.content ?: ""}"
        tvIntroduce.text = con.intro
        // At most twelve members are passed, which fills the two rows of six.
        layMembers.adapter = MemberAdapter(members.take(12), con.membersCount, 11)
        // A non-null membership other than "KICKED" counts as joined, and only then is the
        // conversation saved locally.
        if (con.membership != null && con.membership != "KICKED") {
            ViewStyler.stroke(R.color.jike_divider_gray).strokeWidth(1f).cornerRadius(10f).into(btnJoin)
            btnJoin.setTextColor(color(R.color.jike_text_dark_gray))
            btnJoin.text = "进入群聊"

            ChatManager.instance.saveConversation(con)
        } else {
            ViewStyler.background(R.color.jike_blue).cornerRadius(10f).into(btnJoin)
            btnJoin.setTextColor(color(R.color.jike_background_white))
            btnJoin.text = "加入群聊"
        }
        // Each call builds a new event, so the "content" put for one click does not carry over to
        // later events.
        val trackEvent = {
            Analytics.newEvent("pop_up_window", "")
                    .put("title", con.name)
                    .put("type", "group_chat")
        }
        RxView.clicks(tvRelatedTopic).bindLifecycle(this).subscribe {
            val topic = con.topic
            if (topic != null) {
                Analytics
                        .trackClick(trackEvent().put("content", tvRelatedTopic.text))
                openTopicPage(topic)
            }
        }
        RxView.clicks(ivClose).bindLifecycle(this).subscribe {
            Analytics.trackClick(trackEvent())
            closeCover()
        }
        RxView.clicks(btnJoin).bindLifecycle(this).subscribe {
            Analytics.trackClick(trackEvent().put("content", btnJoin.text))
            // Checks the same membership rule as above on the conversation captured when the cover
            // was bound.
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
        // On success, the conversation returned by the join call, rather than the cover's copy, is
        // saved and used to open the chat.
        ConversationApi.joinConversation(con.id)
                .bindLifecycle(this).subscribe {
                    ChatManager.instance.saveConversation(it)
                    ChatRouter.startChat(this, it)
                    closeCover()
                }
    }

    private fun openTopicPage(topic: Topic) {
        // If the screen underneath is a TopicActivity already showing this topic, closing the
        // cover returns to it instead of opening a duplicate page.
        val previous = AppLifecycle.getActivityBelow(this)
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
        finish()
    }

    /**
     * Reported through DialogPage so that the base activity treats this page as a dialog.
     */
    override fun isDialogStyle(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.chat_dialog_group_chat_cover
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        loadData()
    }

    companion object
}
