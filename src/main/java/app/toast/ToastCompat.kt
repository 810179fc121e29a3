/*
 * Wraps Toast creation so that exceptions thrown while a toast's internal handler dispatches
 * messages are swallowed. Reflection handles to Toast's mTN field and its mHandler field are
 * looked up once at object init. Each new toast then gets its handler swapped for a SafeHandler
 * that forwards handling to the original.
 */
package app.toast

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast
import java.lang.reflect.Field

/**
 * toast 兼容处理：替换 toast 内部的 handler，吞掉其派发消息时抛出的异常
 */
object ToastCompat {

    private var handlerField: Field? = null
    private var tnField: Field? = null

    /**
     * If either field is missing, both handles stay null and toasts are used unmodified.
     */
    init {
        try {
            val tnField = Toast::class.java.getDeclaredField("mTN")
            tnField.isAccessible = true

            val handlerField = tnField.type.getDeclaredField("mHandler")
            handlerField.isAccessible = true

            ToastCompat.handlerField = handlerField
            ToastCompat.tnField = tnField
        } catch (ignored: NoSuchFieldException) {
        }
    }

    private fun hookHandler(toast: Toast) {
        // Copied into locals so the null checks can smart-cast the mutable properties.
        val tnField = tnField
        val handlerField = handlerField
        if (tnField != null && handlerField != null) {
            try {
                val tn = tnField[toast]
                handlerField[tn] = SafeHandler(handlerField[tn] as Handler)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * 创建 toast 并替换其内部的 handler
     */
    fun createToast(context: Context): Toast {
        return Toast(context).apply {
            hookHandler(this)
        }
    }

    fun showView(context: Context, view: View, duration: Int = Toast.LENGTH_SHORT) {
        createToast(context).apply {
            setView(view)
            this.duration = duration
            runCatching { show() }
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, so createToast must run on a thread that has
     * one.
     */
    class SafeHandler(private val delegate: Handler) : Handler() {
        override fun dispatchMessage(msg: Message) {
            try {
                super.dispatchMessage(msg)
            } catch (ignored: Exception) {
            }
        }

        override fun handleMessage(msg: Message) {
            delegate.handleMessage(msg)
        }
    }
}
