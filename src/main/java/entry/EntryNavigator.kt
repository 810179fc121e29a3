package entry

import android.content.Context
import route.Navigator

/**
 * Opens the app at its launcher entry, as the home screen would.
 */
object EntryNavigator {
    fun open(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        Navigator.startIntentSafely(context, intent)
    }
}
