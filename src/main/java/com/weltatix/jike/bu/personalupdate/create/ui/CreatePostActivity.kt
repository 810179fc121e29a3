/*
 * Hosts the original-post editor, pairing a CreatePostView with a CreatePostPresenter as soon as
 * the activity object is built, before any lifecycle call. The launch intent, later intents,
 * activity results, stop events and page scrolls are passed on to the view. Back presses ask the
 * controller whether there are unsaved edits before leaving. The keyboard is hidden on pause and
 * whenever a page scrolls.
 */
package com.weltatix.jike.bu.personalupdate.create.ui

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.devtools.DebugEnvNotifier
import app.dialog.DialogUtil
import app.createpost.CreatePostPresenter
import app.createpost.CreatePostView
import app.createpost.PostEditorController
import app.createpost.PostEditorView
import app.post.compose.ShareReporter
import app.util.KeyboardUtils
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity

class CreatePostActivity : RgActivity() {

    private val editorView: PostEditorView = CreatePostView(this)
    private val controller: PostEditorController = CreatePostPresenter()

    /**
     * Runs after both property initializers, so both objects already exist here; afterwards each
     * holds a reference to the other.
     */
    init {
        editorView.setController(controller)
        controller.attachHost(editorView)
    }

    override fun getPageName(): PageName = PageName.CREATE_ORIGINAL_POST

    override fun initViews() {
        super.initViews()
        editorView.openPicker()

        // The launch intent takes the same path as later intents delivered through onNewIntent.
        editorView.onNewIntent(intent)

        // Enabled from the start, so it handles every back press routed through the dispatcher.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val shouldExit = {
                    ShareReporter.reportShareResult(activity, false)
                    finish()
                }
                // When there are edits, the user must confirm in the dialog; its second lambda is
                // empty, so cancelling keeps the page open. Leaving reports the share as not
                // completed and then finishes.
                if (controller.hasChanges()) {
                    DialogUtil.showOkDialog(activity, "离开此页后，已编辑内容将不会保存，是否确认离开？", {
                        shouldExit()
                    }) {}
                } else {
                    shouldExit()
                }
            }
        }
        onBackPressedDispatcher.addCallback(callback)
        DebugEnvNotifier(this).notifyIfNotRelease()
    }

    override fun getLayoutResId(): Int = R.layout.activity_create_post


    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are dropped before they reach the editor.
        if (resultCode != Activity.RESULT_OK || data == null) return
        editorView.handleActivityResult(requestCode, data)
    }

    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        editorView.onNewIntent(intent)
    }

    override fun shouldObserveKeyboard(): Boolean = true

    override fun onPageScrolled(scrolled: Boolean, page: Int) {
        if (scrolled) {
            editorView.hideKeyboard()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun getPageIndexBase(): Int {
        return editorView.getMaxCount()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onStop() {
        super.onStop()
        editorView.onStop()
    }
}
