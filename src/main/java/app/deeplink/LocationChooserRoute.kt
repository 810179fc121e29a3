/*
 * Launches LocationChooserActivity for this route without calling requireLogin or adding any
 * extras.
 */
package app.deeplink

import app.router2.PathHandler
import com.weltatix.jike.bu.location.ui.LocationChooserActivity

object LocationChooserRoute {

    fun define(path: PathHandler) = path.run {
        setActivityClass(LocationChooserActivity::class.java)
    }
}
