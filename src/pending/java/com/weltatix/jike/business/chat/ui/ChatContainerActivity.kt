/*
 * Hosts a chat whose controller and fragment are rebuilt from the intent extras whenever they
 * change. reloadConversation runs on init and on each new intent: it clears the toolbar and the
 * three host layouts, drops the old fragment, releases the old controller and builds a new one
 * through ChatControllerFactory. showConversation installs a fresh ChatFragment and hands it to
 * the controller only once the transaction commits. The controller reaches the toolbar and layouts
 * through the host getters, and it receives back presses and activity results. Event-bus handlers
 * finish the activity, open pages or share messages into a chat.
 */
package com.weltatix.jike.business.chat.ui

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.chat.contract.ChatController
import com.weltatix.jike.business.chat.contract.ChatHost
import com.weltatix.jike.business.chat.contract.ToolbarHost
import com.weltatix.jike.business.chat.domain.ChatParams
import com.weltatix.jike.business.chat.domain.ConversationChangedEvent
import com.weltatix.jike.business.chat.domain.ChatControllerFactory
import com.weltatix.jike.business.chat.domain.ChatShareHelper
import com.weltatix.jike.business.chat.domain.OpenPageEvent
import com.weltatix.jike.business.chat.domain.ShareToChatEvent
import com.weltatix.jike.business.sso.share.helper.AbsHelper
import com.weltatix.jike.core.night.NightHelper
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.data.server.meta.chat.Conversation
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.EventCenter
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.ViewUtils

import kotlinx.android.synthetic.main.chat_activity_chat_container.*

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.support.v4.withArguments

/**
 * Shows one chat at a time; new intents with other params replace the controller and fragment.
 */
class ChatContainerActivity : RgActivity(), ChatHost, ToolbarHost {

    private var currentParams: ChatParams? = null
    /**
     * Assigned only in the runOnCommit callback of showConversation, so it stays null until the
     * replace transaction has committed, and back presses before that skip the fragment.
     */
    private var chatFragment: ChatFragment? = null
    /**
     * Created by ChatControllerFactory and released both when it is replaced and in onDestroy.
     */
    private var chatController: ChatController? = null

    override fun getLayoutRes(): Int {
        return R.layout.chat_activity_chat_container
    }

    override fun onInit() {
        super.onInit()
        reloadConversation()
        // Registration happens after the first controller is built and is undone in onDestroy.
        EventCenter.register(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reloadConversation()
    }

    private fun reloadConversation() {
        val params = ChatParams(intent.extras)
        // Equal params keep the current chat, so a repeated intent does not rebuild it.
        if (currentParams == params) return
        currentParams = params

        // Views left by the previous controller are gone before the next one is built.
        clearToolbar()

        // commit only schedules the removal, but the field is cleared at once, so back presses and
        // later code no longer reach the old fragment.
        chatFragment?.let {
            supportFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
        }
        chatFragment = null
        // The old controller is released before its replacement is created.
        chatController?.release()
        // The factory gets this activity for both the ChatHost and the ToolbarHost roles, so the
        // new controller works on the same toolbar and layouts that clearToolbar has just emptied.
        chatController = ChatControllerFactory.create(this, this, params)
    }

    private fun clearToolbar() {
        toolbar.menu.clear()
        toolbar.title = ""
        // copied first, since removing while iterating the children would skip views
        toolbar.children
                .filter { it.tag == R.id.chat_container_toolbar_custom_view }
                .toList()
                .forEach(toolbar::removeView)

        // Header, floating header and action views from the previous chat are removed as well.
        layHeader.removeAllViews()
        layFloatingHeader.removeAllViews()
        layAction.removeAllViews()
    }

    override fun showConversation(conversation: Conversation) {
        // Each call builds a new fragment that carries the conversation under the
        // chat_conversation argument key.
        val chatFragment = ChatFragment().withArguments("chat_conversation" to conversation)
        // replace discards whatever fragment is in layListContainer, and commitAllowingStateLoss
        // lets this run even after state is saved, at the risk of losing the change if the
        // activity is later restored.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.layListContainer, chatFragment, "Chat")
                .runOnCommit {
                    // Both the field and attachFragment see the fragment only after the
                    // transaction has executed, so the controller gets a fragment that is already
                    // added.
                    this@ChatContainerActivity.chatFragment = chatFragment
                    chatController?.attachFragment(chatFragment)
                }
                .commitAllowingStateLoss()
    }


    /**
     * These getters hand this activity's own context, page name, theme color and views to the
     * controller through the host interfaces.
     */
    override fun getContext(): Context = this

    override fun getPageName(): String = currentPageName()

    override fun getThemeColor(): Int = themeColorRes()

    override fun getToolbar(): Toolbar = toolbar

    override fun getHeaderLayout(): FrameLayout = layHeader

    override fun getFloatingHeaderLayout(): FrameLayout = layFloatingHeader

    override fun getActionLayout(): FrameLayout = layAction

    override fun onBackPressed() {
        // Back goes to the controller, then the fragment, and only then finishes normally.
        if (chatController?.onBackPressed() == true) {
            return
        }
        if (chatFragment?.handleBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered so events stop reaching this activity once destroyed.
        EventCenter.unregister(this)
        // Only the current controller is released here; earlier ones were released when they were
        // replaced.
        chatController?.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the controller after the base activity has handled them, and nothing is
        // forwarded while there is no controller.
        chatController?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        val iconColor = themeColorRes()
        toolbar.navigationIcon = DrawableUtils.getTintedDrawable(this, R.drawable.ic_navbar_back, iconColor)
        toolbar.setNavigationOnClickListener { finish() }
        Navigator.setupNavigation(toolbar)
        toolbar.setTitleTextColor(themeColorRes())
        toolbar.setOnClickListener { handleItemClick(null) }
        // Overflow popups follow night mode.
        toolbar.popupTheme = if (NightHelper.isNightMode(this)) R.style.ThemeOverlay_AppCompat_Dark else R.style.ThemeOverlay_AppCompat_Light
        ViewUtils.fixToolbarPadding(toolbar)
    }

    override fun onPostCreateLayout() {
        super.onPostCreateLayout()
        ViewUtils.fixHeaderPadding(layHeader)
    }

    /**
     * Empty when there is no controller.
     */
    override fun getSourceId(): String = chatController?.sourceId ?: ""

    /**
     * With no controller the extras are an empty map, just as the source id is an empty string.
     */
    override fun getExtraParams(): Map<String, Any> = chatController?.extraParams ?: emptyMap()

    @Subscribe
    fun onEvent(event: ConversationChangedEvent) {
        // Closes only when the changed conversation is the one shown; no params means never.
        if (currentParams?.matches(event.conversationId) == true) {
            finish()
        }
    }

    @Subscribe
    fun onEvent(event: OpenPageEvent) {
        ActivityUtils.openPage(this, event.page)
    }

    @Subscribe
    fun onEvent(event: ShareToChatEvent) {
        // Sharing happens first, and then a share_content event is recorded with the ToChat share
        // method and the CHAT_MESSAGE content type.
        ChatShareHelper.shareToChat(this, event.message)
        Analytics.track(Analytics.buildEvent("share_content", currentPageName())
                .addParams("method", AbsHelper.getShareMethod("ToChat"))
                .addParams("content_type", "CHAT_MESSAGE"))
    }

}
