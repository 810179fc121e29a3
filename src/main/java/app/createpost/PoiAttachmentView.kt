/*
 * Describes the location attachment area: it sets or clears a Poi, shows recommended Pois, toggles
 * visibility, and streams chosen Pois and activities.
 */
package app.createpost

import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import io.reactivex.Observable

interface PoiAttachmentView {

    fun setPoi(poi: Poi?)

    fun clear()

    fun setVisible(visible: Boolean)

    fun observePoi(): Observable<Poi>

    fun observeActivity(): Observable<RgGenericActivity<*>>

    fun setPois(recommend: List<Poi>)
}
