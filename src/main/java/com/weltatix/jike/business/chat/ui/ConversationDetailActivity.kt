/*
 * Hosts a ConversationDetailFragment for the chat partner named in the activity's intent, read
 * from a "chatRecipient" User extra or else a "username" string extra. First setup and every new
 * intent both run showConversation. It finishes the activity when no username is found, ignores a
 * username already on screen, and otherwise adds a fresh fragment carrying the whole extras
 * bundle. Back presses and picture-picker results for request code 2 go to the most recently added
 * fragment.
 */
package com.weltatix.jike.business.chat.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.weltatix.jike.R
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage
import com.weltatix.jike.data.neo.server.meta.User
import com.weltatix.jike.ui.activity.JActivity
import org.jetbrains.anko.support.v4.withArguments

class ConversationDetailActivity : JActivity<ChatMessage>() {
    override fun getLayoutId(): Int = R.layout.chat_activity_conversation_detail

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showConversation()
    }

    override fun initViews() {
        showConversation()
    }

    /**
     * Most recently added fragment; back presses and picked pictures reach only this one.
     */
    private var detailFragment: ConversationDetailFragment? = null
    /**
     * Username currently shown, so a repeat for the same user does not stack another fragment.
     */
    private var currentUsername: String? = null
    private fun showConversation() {
        // The recipient parcelable wins; a missing recipient or one with a null username falls
        // back to the "username" extra.
        val username = intent?.let {
            val recipient: User? = intent.getParcelableExtra("chatRecipient")
            recipient?.username ?: intent.getStringExtra("username")
        }
        when {
            username.isNullOrEmpty() -> {
                finish()
            }
            // Null and empty were handled above, so this compares a non-empty name with the
            // current one.
            username.equals(currentUsername) -> {
                // ignore
            }
            else -> {
                currentUsername = username
                val f = ConversationDetailFragment()
                detailFragment = f.withArguments("data" to intent.extras)
                // add rather than replace, so an earlier fragment stays in the container beneath
                // the new one.
                supportFragmentManager
                        .beginTransaction()
                        .add(
                                R.id.lay_fragment_container,
                                detailFragment!!
                        )
                        .commit()
            }
        }

    }

    override fun onBackPressed() {
        // A null fragment yields null, not true, so the default back handling runs.
        if (detailFragment?.consumeBackPress() != true) {
            super.onBackPressed()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            2 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the last selected path is passed on, e.g. ["a", "b"] forwards "b"; an
                    // empty or missing list forwards nothing.
                    val talroLiaList = data.getStringArrayListExtra("image_selected_list")
                    talroLiaList?.lastOrNull()?.let {
                        detailFragment?.onPictureSelected(it)
                    }

                }
            }
        }
    }


}
