package app.dialog

import android.content.Context
import android.view.View

/**
 * Options of a plain two-button dialog, built with newBuilder(context)… build() and shown by
 * DialogUtil.showOptionDialog. A null callback only closes the dialog.
 */
class DialogBuilder2 private constructor(val context: Context) {
    var cancelable: Boolean = true
        private set
    val view: View? = null
    var title: String? = null
        private set
    var message: CharSequence? = null
        private set
    var positiveText: CharSequence? = null
        private set
    var negativeText: CharSequence? = null
        private set
    var positiveCallback: (() -> Unit)? = null
        private set
    var negativeCallback: (() -> Unit)? = null
        private set

    fun title(title: String?) = apply { this.title = title }

    fun message(message: CharSequence?) = apply { this.message = message }

    fun positiveText(text: CharSequence?) = apply { positiveText = text }

    fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun negativeText(text: CharSequence?) = apply { negativeText = text }

    fun positiveCallback(callback: (() -> Unit)?) = apply { positiveCallback = callback }

    fun negativeCallback(callback: (() -> Unit)?) = apply { negativeCallback = callback }

    fun build() = this

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = DialogBuilder2(context)
    }
}
