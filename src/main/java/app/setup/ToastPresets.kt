package app.setup

import app.toast.ToastAlert
import app.toast.ToastAlertAction
import app.toast.ToastAlertStyle
import app.toast.ToastRenderer

/**
 * Ready-made toast renderers.
 */
object ToastPresets {

    /**
     * Shows the text in a system toast through the application context; style and action are not
     * used.
     */
    @JvmStatic
    val nativeToast: ToastRenderer = object : ToastRenderer {
        override fun show(content: String, style: ToastAlertStyle, action: ToastAlertAction?, onDismiss: () -> Unit) {
            ToastAlert.showMessage(content)
        }
    }
}
