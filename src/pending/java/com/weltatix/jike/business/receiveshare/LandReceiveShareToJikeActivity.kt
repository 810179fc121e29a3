/*
 * Receives text or image shares from other apps, forwards them to CreatePostPrepareActivity and
 * closes itself right away. initContent checks the login state, handleShareIntent picks a handler
 * by action and MIME type, and each handler copies the shared payload into a new intent under its
 * own key before starting the target. A single image committed from the keyboard while a message
 * or comment page is in front takes a different path: it is tracked and posted on EventBus instead
 * of opening a post screen.
 */
package com.weltatix.jike.business.receiveshare

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.weltatix.jike.b.track
import com.weltatix.jike.business.comment.ui.CommentDetailActivity
import com.weltatix.jike.business.comment.ui.MessageActivity
import com.weltatix.jike.business.personalupdate.create.ui.CreatePostPrepareActivity
import com.weltatix.jike.core.a.AppLifecycle
import com.weltatix.jike.core.a.PushTarget
import com.weltatix.jike.core.h.ToastUtil
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.a.EventBus
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.ui.activity.RgGenericActivity
import java.io.Serializable

class LandReceiveShareToJikeActivity : RgActivity(), PushTarget {

    private var username: String? = null

    override fun initContent() {
        if (AccountManager.instance.isLoggedIn()) {
            handleShareIntent()
        } else {
            showBindPhoneToast()
        }
        // finish runs on every path, so this activity never stays open, and a user who is not
        // logged in only sees the toast.
        finish()
    }

    private fun handleShareIntent() {
        val intent = intent
        val action = intent.action
        val type = intent.type
        username = intent.getStringExtra("username")

        // Intents without a MIME type start nothing, and ACTION_SEND_MULTIPLE is not filtered by
        // type, so any multi-stream share takes the multiple-image path.
        if (type != null) {
            if (TextUtils.equals(Intent.ACTION_SEND, action)) {
                if (type.startsWith("text/")) {
                    handleTextShare(intent)
                } else if (type.startsWith("image/") && !isInputMethodEgg(intent)) {
                    handleImageShare(intent)
                }
            } else if (TextUtils.equals(Intent.ACTION_SEND_MULTIPLE, action)) {
                handleMultipleImageShare(intent)
            }
        }
    }

    private fun showBindPhoneToast() {
        ToastUtil.show("绑定手机号后就可以发到动态了")
    }

    /**
     * Returns false and starts nothing when EXTRA_TEXT is missing.
     */
    private fun handleTextShare(intent: Intent): Boolean {
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (text != null) {
            val shareIntent = Intent(this, targetActivityClass())
            shareIntent.putExtra("oneStepText", text)
            prepareIntent(shareIntent)
            startActivity(shareIntent)
            return true
        }
        return false
    }

    private fun handleImageShare(intent: Intent): Boolean {
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (uri != null) {
            val shareIntent = Intent(this, targetActivityClass())
            shareIntent.putExtra("oneStepUrl", uri)
            prepareIntent(shareIntent)
            startActivity(shareIntent)
            return true
        }
        return false
    }

    private fun handleMultipleImageShare(intent: Intent): Boolean {
        val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
        if (uris != null) {
            val shareIntent = Intent(this, targetActivityClass())
            // The cast to Serializable selects the Serializable putExtra overload for the
            // ArrayList stored under oneStepUrls.
            shareIntent.putExtra("oneStepUrls", uris as Serializable)
            prepareIntent(shareIntent)
            startActivity(shareIntent)
            return true
        }
        return false
    }

    // Content committed from Gboard while a message or comment page is in front
    private fun isInputMethodEgg(intent: Intent): Boolean {
        // Each early false lets a normal image share continue: no stream, a different authority,
        // or a front activity that is neither MessageActivity nor CommentDetailActivity.
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return false
        if (uri.authority != "com.google.android.inputmethod.latin.inputcontent") return false

        // isInstance on a null current activity is false, so this also returns false when no
        // activity is tracked.
        if (targetClasses.none { it.isInstance(AppLifecycle.instance().currentActivity()) }) return false

        val currentActivity = AppLifecycle.instance().currentActivity()!!
        val page = (currentActivity as RgGenericActivity<*>).currentPageName()
        BaseDataModel().track("gboard_input_egg", "page_name", page)
        // The event is posted before returning true, and that true stops handleShareIntent from
        // opening the post screen.
        EventBus.post(GboardEggEvent(uri))
        return true
    }

    private fun targetActivityClass(): Class<*> {
        return CreatePostPrepareActivity::class.java
    }

    private fun prepareIntent(shareIntent: Intent) {
    }

    companion object {
        /**
         * These are the front-activity types where a keyboard image is handed to the page instead
         * of starting a new post.
         */
        private val targetClasses = listOf(MessageActivity::class.java, CommentDetailActivity::class.java)
    }
}
