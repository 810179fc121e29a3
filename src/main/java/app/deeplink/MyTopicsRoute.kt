/*
 * Launches MyTopicsActivity with the tabName extra set to TAB_TOPIC_DISCOVER; requireLogin is not
 * called here.
 */
package app.deeplink

import app.router2.PathHandler
import com.weltatix.jike.bu.main.ui.mytopics.MyTopicsActivity

object MyTopicsRoute {

    fun define(path: PathHandler) = path.run {
        setActivityClass(MyTopicsActivity::class.java)
        addExtras("tabName" to "TAB_TOPIC_DISCOVER")
    }
}
