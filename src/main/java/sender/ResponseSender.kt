package sender

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import logging.SsoLogger

/**
 * Sends an SSO response back to the app that asked for it: an explicit intent to that app's
 * entry activity, carrying the response bundle.
 */
object ResponseSender {

    class Request {
        var extras: Bundle? = null
            private set

        /** Package of the app the response goes to. */
        var transaction: String? = null
            private set

        /** Class name of the entry activity inside that package. */
        var componentName: String? = null
            private set

        var uri: String? = null
            private set

        fun setExtras(extras: Bundle) {
            this.extras = extras
        }

        fun setTransaction(transaction: String?) {
            this.transaction = transaction
        }

        fun setComponentName(componentName: String?) {
            this.componentName = componentName
        }

        fun setUri(uri: String) {
            this.uri = uri
        }
    }

    /**
     * Returns false when the request names no target or the target activity can't be started.
     */
    fun send(context: Context, request: Request): Boolean {
        val pkg = request.transaction ?: return false
        val cls = request.componentName ?: return false
        val intent = Intent().setClassName(pkg, cls)
        request.uri?.let { intent.data = Uri.parse(it) }
        request.extras?.let { intent.putExtras(it) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            SsoLogger.logError(t = e)
            false
        }
    }
}
