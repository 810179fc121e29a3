/*
 * Runs one step of an avatar change: it reads a list index from its intent, looks up that entry in
 * the current account's avatar selection, and either opens the media picker (for an "album" entry)
 * or opens the entry's link. A small state machine checked in onResume starts the work once and
 * finishes the screen when control comes back after a preview. A new intent delivered to this
 * activity ends it with RESULT_OK.
 */
package com.weltatix.jike.business.picture.ui

import app.account2.AccountHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.media2.MediaPicker
import picture2.AvatarPreviewFragment
import route.Navigator
import app.rxlifecycle.bindSingle

class AvatarChangeBeginActivity : RgActivity() {

    /**
     * IDLE means nothing started; PICK is set while the picker runs, PREVIEW once a link or
     * preview screen is opened, CANCEL on picker error or on returning from PREVIEW.
     */
    private var state = PickState.IDLE

    private enum class PickState {
        IDLE, PICK, PREVIEW, CANCEL
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This is the only place here that sets a result; the other exits shown set none
        // themselves.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onResume() {
        super.onResume()
        when (state) {
            PickState.IDLE -> {
                startPicking()
                return
            }
            // Resuming in PREVIEW means the opened screen was left, so it counts as cancelled and
            // the activity finishes below; PICK just keeps waiting.
            PickState.PREVIEW -> state = PickState.CANCEL
            else -> Unit
        }
        if (state == PickState.CANCEL) {
            finishWithoutAnimation()
        }
    }

    private fun startPicking() {
        // A missing extra gives -1, and getOrNull turns that, or any index past the list, into
        // null, which closes the screen at once.
        val i = intent.getIntExtra(INPUT_DATA, -1)
        val selection = AccountHelper.instance.me.avatarSelection.getOrNull(i)
        if (selection == null) {
            finish()
            return
        }
        if (selection.link == "album") {
            pick()
            return
        }
        openLink(selection.link)
    }

    private fun openLink(link: String) {
        Navigator.openUrl(this, link)
        state = PickState.PREVIEW
    }

    private fun pick() {
        state = PickState.PICK
        MediaPicker
                .selectFile(this)
                .doOnError { state = PickState.CANCEL }
                .bindSingle(this)
                .subscribe({
                    // Moving to PREVIEW here makes the next onResume finish this activity.
                    Navigator.startIntentSafely(this, AvatarPreviewFragment.createIntent(this, it.path))
                    state = PickState.PREVIEW
                }, { })
    }

    companion object {
        fun createIntent(context: Context, index: Int): Intent {
            return Intent(context, AvatarChangeBeginActivity::class.java).putExtra(INPUT_DATA, index)
        }

        private const val INPUT_DATA = "data"
    }
}
