package com.weltatix.jike.bu.comment.ui

import android.content.Intent
import app.api.ResourceApi
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.dismiss.Dismissible
import lifecycle.LifecycleAware
import app.core.JikeRouter
import app.rxlifecycle.bindSingle

/**
 * 打开动态，加载失败时改为打开所属话题，之后关闭自身
 */
class MessageRedirectActivity : RgActivity(), Dismissible, LifecycleAware {

    private lateinit var postId: String
    private lateinit var topicId: String

    override fun initViews() {
        super.initViews()
        // Uses only the first emitted message. On failure the owning topic opens instead (doOnError
        // handles it; the empty error consumer keeps the failure from crashing), and the activity
        // finishes either way.
        ResourceApi.getMessage(postId, "ORIGINAL_POST")
                .firstOrError()
                .doOnSuccess { JikeRouter.openMessage(this, it) }
                .doOnError { JikeRouter.openTopicById(this, topicId) }
                .doFinally { finish() }
                .bindSingle(this)
                .subscribe({}, {})
    }

    /**
     * Missing extras become empty strings, so both ids must be present and non-empty.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        postId = intent.getStringExtra("id") ?: ""
        topicId = intent.getStringExtra("topicId") ?: ""
        return postId.isNotEmpty() && topicId.isNotEmpty()
    }
}
