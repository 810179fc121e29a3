/*
 * Base activity that records lifecycle flags, logs every lifecycle callback with task id and hash
 * code, and runs posted work only while the activity is alive. post and postDelayed drop a
 * runnable when ContextUtils reports the activity destroyed. Otherwise they add it to
 * pendingRunnables and hand it to a handler built in onCreate, which takes the runnable out of the
 * set just before running it. onDestroy removes every queued message and dismisses dialogs through
 * DialogManager. Intents go through the final setIntent, which copies query parameters into
 * extras.
 */
package com.weltatix.jike.library.mod_scaffold

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DialogManager
import app.dismiss.Dismissible
import app.logging.LogForest
import app.scheduling.RunnablePoster
import app.theme.fullscreenCutout
import app.util.ContextUtils
import app.util.IntentUtils

/**
 * 用于维护应用的生命周期
 */
abstract class CoreActivity : AppCompatActivity(), RunnablePoster, Dismissible {
    /**
     * Set once at the end of onCreate and never reset; canDismiss needs it to be true.
     */
    var isCreated = false
        private set
    private var isStopped = false
    var isResumed = false
        @JvmName("isActivityResumed") get // Activity.isResumed() is hidden in the SDK but public in the runtime jar
        private set
    var isFinished = false
        private set
    /**
     * Set by onSaveInstanceState and onStop, cleared again in onPause.
     */
    private var isStateSaved = false
    /**
     * Assigned in onCreate, so calling removeCallbacks before onCreate throws, because the
     * lateinit property is read before it is set.
     */
    private lateinit var handler: Handler

    /**
     * Holds runnables queued through postDelayed until they run, removeCallbacks drops them or
     * onDestroy clears the handler.
     */
    private val pendingRunnables = HashSet<Runnable>()

    val activity: CoreActivity
        get() = this

    private val isActivityUnsafe: Boolean
        get() = ContextUtils.isActivityDestroyed(this)


    private fun logLifecycle(lifecycle: String) {
        LogForest.tag("ActLifeCycle").info(this@CoreActivity.javaClass.simpleName + " lifecycle " + lifecycle + " taskId " + taskId + " hashcode " + hashCode())
    }

    fun removeCallbacks(runnable: Runnable) {
        pendingRunnables.remove(runnable)
        handler.removeCallbacks(runnable)
    }

    protected fun hasSpecialLaunchFlag(): Boolean {
        // True when the system relaunched this activity from the recent-tasks list.
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
    }

    override fun postDelayed(runnable: Runnable, delayMillis: Long) {
        if (isActivityUnsafe) return

        pendingRunnables.add(runnable)
        handler.postDelayed(runnable, delayMillis)
    }

    fun isActivityInvalid(): Boolean {
        return isActivityUnsafe
    }

    override fun post(runnable: Runnable) {
        postDelayed(runnable, 0)
    }

    override fun finish() {
        super.finish()
        isFinished = true
    }

    override fun canDismiss(): Boolean {
        return !isActivityUnsafe && isCreated
    }

    // -------------------------------------- 生命周期管理
    @SuppressLint("HandlerLeak")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigning through the setter sends the launch intent through setIntent, so its extras
        // hold the copied query parameters before onIntentReceived reads it.
        intent = intent
        fullscreenCutout()
        onIntentReceived(intent)

        // 用于保证 task 依赖于此 activity 的生命周期进行
        handler = object : Handler() {
            // Matches msg.callback against the pending set, then lets the base class run it;
            // messages without a callback remove nothing.
            override fun dispatchMessage(msg: Message) {
                // Matches go into a separate set first, because removing from pendingRunnables
                // while iterating it would throw ConcurrentModificationException.
                val msgRemove = HashSet<Runnable>()
                for (it in pendingRunnables) {
                    if (it == msg.callback) {
                        msgRemove.add(it)
                    }
                }
                pendingRunnables.removeAll(msgRemove)
                super.dispatchMessage(msg)
            }
        }
        super.onCreate(null) // 不要恢复状态
        isCreated = true
        logLifecycle("onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes all callbacks and messages, so nothing posted earlier runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        logLifecycle("onDestroy")
        DialogManager.dismissAll(this)
    }

    protected open fun onIntentReceived(intent: Intent) {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        logLifecycle("onNewIntent")
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        isStateSaved = false
        logLifecycle("onPause")
    }

    override fun onRestart() {
        super.onRestart()

        logLifecycle("onRestart")
    }

    override fun onResume() {
        super.onResume()
        isResumed = true

        logLifecycle("onResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
    }

    override fun onStart() {
        super.onStart()
        isStopped = false

        logLifecycle("onStart")
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
        isStateSaved = true

        logLifecycle("onStop")
    }

    /**
     * Final, so no subclass can skip the query-to-extras conversion.
     */
    final override fun setIntent(newIntent: Intent) {
        super.setIntent(IntentUtils.copyQueryParamsToExtras(newIntent))
        logLifecycle("setIntent")
    }

    companion object
}
