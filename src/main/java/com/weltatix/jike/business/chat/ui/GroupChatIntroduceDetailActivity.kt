/*
 * Shows a group conversation's introduction, editable only when the conversation's membership is
 * "OWNER"; any other membership gets a read-only view with the action button, tip and counter
 * hidden. The conversation arrives as an intent extra in isValidIntent and is read by initViews
 * and the save path. Saving closes the screen at once if the text is unchanged; otherwise it
 * checks the length and sends the text with ConversationApi.updateIntro. It then passes the
 * returned conversation to ChatManager and finishes. Between initViews and onDestroy the activity
 * listens on EventBus and closes itself when a ConversationChangedEvent names the same
 * conversation.
 */
package com.weltatix.jike.business.chat.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.rxlifecycle.RxBinder
import app.util.KeyboardUtils
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.ChatManager
import com.weltatix.jike.business.chat.domain.ConversationChangedEvent
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.model.api.ConversationApi
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import org.greenrobot.eventbus.Subscribe

class GroupChatIntroduceDetailActivity : RgActivity() {

    /**
     * Assigned in isValidIntent; like any lateinit property, reading it before that assignment
     * throws.
     */
    private lateinit var conversation: Conversation

    private fun saveIntroduction() {
        val content = findViewById<EditText>(R.id.etContent).text.toString()
        // Unchanged text skips both the length check and the network call, so an existing intro
        // outside the allowed range, say 5 characters, can still be closed without error.
        if (content == conversation.intro) {
            finish()
        } else {
            when {
                // Length counts the raw characters, whitespace included: 9 gives a toast, while 10
                // through 100 are submitted.
                content.length < 10 -> ToastUtil.show("群简介最少输入10个字符")
                content.length > 100 -> ToastUtil.show("群简介最多输入100个字符")
                else -> submitIntroduction(content)
            }
        }
    }

    private fun submitIntroduction(content: String) {
        // The update is bound to the activity lifecycle; its error handler does nothing, so on
        // failure the screen simply stays open.
        RxBinder.bindLifecycle(ConversationApi.updateIntro(conversation, content), this)
                .subscribe({ conversation ->
                    ChatManager.instance.dispatchConversation(conversation)
                    // The lambda's conversation is the server result, which shadows the field; the
                    // field itself is not updated.
                    finish()
                }, { })
    }

    @Subscribe
    fun onEvent(event: ConversationChangedEvent) {
        // Any change event for this same conversation closes the screen, whichever screen caused
        // the change.
        if (conversation == event.conversation) {
            finish()
        }
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // Assigned before the base check runs, so the property is set whatever super decides.
        conversation = intent.getParcelableExtra("chat_conversation")
        return super.isValidIntent(intent)
    }

    override fun initViews() {
        super.initViews()
        findViewById<EditText>(R.id.etContent).run {
            setText(conversation.intro)
        }
        // Only the exact string "OWNER" enables editing; any other value, null included, falls to
        // the read-only branch.
        if ("OWNER" == conversation.membership) {
            setTitle("修改群简介")
            findViewById<TextView>(R.id.tv_toolbar_action).setTextColor(getColorCompat(R.color.jike_text_dark_gray))
            findViewById<TextView>(R.id.tv_toolbar_action).text = getString(R.string.save)
            RxView.clicks(findViewById<TextView>(R.id.tv_toolbar_action)).subscribe { saveIntroduction() }

            // The counter shows the current length, for example "42" after 42 characters, and it
            // updates on every edit.
            RxTextView.textChanges(findViewById<EditText>(R.id.etContent)).subscribe {
                findViewById<TextView>(R.id.tvRemainCount).text = "${it.length}"
            }
            // Moves the caret to the end of the prefilled intro.
            findViewById<EditText>(R.id.etContent).setSelection(findViewById<EditText>(R.id.etContent).length())
        } else {
            setTitle("查看群简介")
            findViewById<TextView>(R.id.tv_toolbar_action).visibility = View.GONE
            findViewById<TextView>(R.id.tvTip).visibility = View.GONE
            findViewById<TextView>(R.id.tvRemainCount).visibility = View.GONE
            findViewById<EditText>(R.id.etContent).isEnabled = false
        }
        // Paired with unregister in onDestroy; onEvent only fires between the two.
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The keyboard is requested in read-only mode too, where the field is disabled.
        KeyboardUtils.showKeyboardFor(findViewById<EditText>(R.id.etContent))
    }

    override fun onPageScrolled(isShow: Boolean, kbHeight: Int) {
        super.onPageScrolled(isShow, kbHeight)

        // Lift the tip above the soft keyboard while it is shown
        findViewById<View>(R.id.tvTip).run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // For example, an 800 px keyboard gives the tip an 800 px bottom margin, and hiding
            // the keyboard resets it to 0.
            params.bottomMargin = if (!isShow) 0 else kbHeight
            // Reassigning layoutParams makes the view request a new layout; changing the params
            // object alone would not.
            layoutParams = params
        }
    }

    override fun shouldObserveKeyboard() = true

    override fun getLayoutResId() = R.layout.chat_activity_group_chat_introduce_detail
}
