/*
 * Sends this route to DebugActivity without calling requireLogin or adding extras.
 */
package app.deeplink

import app.router2.PathHandler
import com.weltatix.jike.bu.debug.ui.DebugActivity

object DebugRoute {

    fun define(path: PathHandler) = path.run {
        setActivityClass(DebugActivity::class.java)
    }
}
