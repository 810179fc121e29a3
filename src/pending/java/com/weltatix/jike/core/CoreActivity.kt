/*
 * Base activity that keeps lifecycle flags, logs each lifecycle callback, and passes every intent
 * through IntentSanitizer in a final setIntent. onCreate filters the launch intent, runs
 * setupActivity and onIntentReceived, then builds a Handler. post, postDelayed and cancelPosted
 * keep pendingRunnables in step with that Handler, and onDestroy clears its queue. isStateSaved is
 * set on save or stop and cleared on start or pause, and it decides how back presses are handled.
 */
package com.weltatix.jike.core

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.weltatix.jike.core.tracker.ActivityTracker
import com.weltatix.jike.core.util.IntentSanitizer
import io.belvinor.android.log.withTag
import io.belvinor.android.sdk.ktx.activity.setupActivity

abstract class CoreActivity : AppCompatActivity() {

    var isCreated: Boolean = false
        private set

    var isResumed: Boolean = false
        private set

    var isFinishCalled: Boolean = false
        private set
    private var isStopped: Boolean = false

    private var isStateSaved: Boolean = false

    /**
     * Created in onCreate, so post, postDelayed or cancelPosted called before then throw because
     * the property is lateinit.
     */
    private lateinit var handler: Handler
    /**
     * Holds runnables that are queued and not yet run; a runnable posted twice has one entry,
     * which its first run removes.
     */
    private val pendingRunnables = HashSet<Runnable>()

    fun self() = this

    private fun logLifecycle(msg: String) {
        withTag("ActLifeCycle").log("${javaClass.simpleName} lifecycle $msg taskId $taskId hashcode ${hashCode()}")
    }

    @SuppressLint("HandlerLeak")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reassigns the launch intent through the overridden setIntent so it is filtered before
        // onIntentReceived sees it.
        val realIntent = intent
        setIntent(realIntent)

        setupActivity(this)
        onIntentReceived(intent)
        handler = object : Handler() {
            override fun dispatchMessage(msg: Message) {
                // Removes the runnable from pendingRunnables just before it runs, so the set holds
                // only work still waiting.
                pendingRunnables.filter { it == msg.callback }
                    .let { removeList ->
                        val set = mutableSetOf<Runnable>()
                        removeList.forEach {
                            set.add(it)
                        }
                        pendingRunnables.removeAll(set)
                    }
                super.dispatchMessage(msg)
            }
        }
        // Passing null means the framework restores no saved state, whatever savedInstanceState
        // holds; isCreated turns true only after this, so isActive stays false until then.
        super.onCreate(null)
        isCreated = true

        logLifecycle("onCreate")
    }

    override fun onResume() {
        super.onResume()
        isResumed = true

        logLifecycle("onResume")
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
        isStateSaved = false

        logLifecycle("onStart")
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        isStateSaved = false

        logLifecycle("onPause")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Until onStart or onPause clears this, isStoppedOrGone is true and back presses finish
        // directly.
        isStateSaved = true
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
        isStateSaved = true
        logLifecycle("onStop")
    }

    override fun onRestart() {
        super.onRestart()
        logLifecycle("onRestart")
    }

    protected open fun onIntentReceived(intent: Intent) {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        logLifecycle("onNewIntent")
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)

        logLifecycle("onDestroy")
        ActivityTracker.onActivityDestroyed(this)
    }

    override fun onBackPressed() {
        // After state is saved or while finishing, call finish directly instead of the default
        // back dispatch.
        if (isStoppedOrGone()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    fun post(runnable: Runnable) {
        this.postDelayed(runnable, 0)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        // Posts on a finishing or destroyed activity are dropped silently and never tracked.
        if (isDestroyedOrFinishing()) {
            return
        }
        pendingRunnables.add(runnable)
        handler.postDelayed(runnable, delayMillis)
    }

    fun cancelPosted(runnable: Runnable) {
        pendingRunnables.remove(runnable)
        handler.removeCallbacks(runnable)
    }

    /**
     * Final so subclasses cannot skip the filtering; onCreate and onNewIntent both come through
     * here.
     */
    final override fun setIntent(newIntent: Intent) {
        super.setIntent(IntentSanitizer.filter(newIntent))

        logLifecycle("setIntent")
    }

    protected fun hasRelaunchFlag(): Boolean {
        // Infix and binds tighter than !=, so this reads as (flags and flag) != 0, which is true
        // only when the from-history flag is set.
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
    }

    fun isStoppedOrGone(): Boolean {
        return isStateSaved
                || isDestroyedOrFinishing()
    }

    fun isDestroyedOrFinishing(): Boolean {
        return isFinishing || isDestroyed
    }

    override fun finish() {
        super.finish()
        isFinishCalled = true
    }

    fun isActive(): Boolean {
        // False until onCreate has finished, and again from the moment finish() is called or the
        // activity is destroyed.
        return !isDestroyedOrFinishing() && isCreated
    }
}
