/*
 * Hosts the post-composing screen and hands nearly all of its work to a CreatePostView held as
 * presenter, to which it forwards intents, lifecycle, permission and activity-result callbacks. At
 * construction a CreatePostListenerImpl becomes the presenter's callback and is attached back to
 * it, so both sides are linked before any lifecycle method runs. The options menu and the
 * analytics page properties are read from presenter state.
 */
package com.weltatix.jike.business.personalupdate.create.ui

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import com.weltatix.jike.R
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.ui.activity.RgActivity

/**
 * Description：创建内容
 */
class CreatePostActivity : RgActivity() {

    override fun isInputPage(): Boolean {
        return true
    }

    /**
     * Declared above the init block because property initializers and init blocks run in source
     * order; moving it below would leave presenter null when the callback is wired.
     */
    private val presenter = CreatePostView(this)

    override fun layoutResId() = R.layout.activity_create_post

    init {
        val callback = CreatePostListenerImpl()
        presenter.callback = callback
        callback.attach(presenter)
    }

    override fun pageName() = "CREATE_ORIGINAL_POST"

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.handleIntent(intent)
    }

    /**
     * Views are initialised before the launch intent is handled; onNewIntent repeats only the
     * intent handling for later intents.
     */
    override fun setupViews() {
        super.setupViews()
        presenter.initViews()
        presenter.handleIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStopped()
    }

    /**
     * A denied permission is ignored, and the request code is not passed on.
     */
    override fun onPermissionResult(granted: Boolean, requestCode: Int) {
        if (granted) {
            presenter.onPermissionGranted()
        }
    }

    /**
     * Only successful results that carry data reach the presenter; cancelled or empty results are
     * dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            presenter.handleActivityResult(requestCode, data)
        }
    }

    override fun menuResId() = presenter.menuRes

    /**
     * The keyboard is hidden whenever the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun pageProperties(): MutableMap<String, Any> {
        return mutableMapOf("with_question" to presenter.isWithQuestion)
    }
}
