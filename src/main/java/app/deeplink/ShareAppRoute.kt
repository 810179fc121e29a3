package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.router2.PathHandler
import app.router2.UriMatchHandler
import app.init.ServiceRegistry
import app.share5.ShareActions
import app.util.ContextUtils.getAppCompatActivity

internal class ShareAppRoute : UriMatchHandler(Uri.parse("jike://action.jk")) {

    init {
        addPath("shareapp", RouteConfigurer)
    }

    private object RouteConfigurer : (PathHandler) -> Unit {

        override fun invoke(path: PathHandler) {
            path.config.validate()
            path.setAction(ShareAppAction)
        }
    }

    private object ShareAppAction : (Context, Intent) -> Unit {

        override fun invoke(context: Context, intent: Intent) {
            launchShare(context, intent)
        }

        private fun launchShare(context: Context, intent: Intent) {
            val activity: AppCompatActivity = getAppCompatActivity(context)
            // Launching in the activity's lifecycleScope means the share coroutine is cancelled if
            // that activity is destroyed first.
            activity.lifecycleScope.launch {
                val shareActions = ServiceRegistry.get<ShareActions>()
                shareActions.shareApp(context)
            }
        }
    }
}
