package app.createpost

import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import gy.w_2

interface PoiAttachmentView {

    fun setPoi(poi: Poi)

    fun clear()

    fun setVisible(visible: Boolean)

    fun observePoi(): w_2<Poi>

    fun observeActivity(): w_2<RgGenericActivity<*>>

    /**
     * Takes a list, separate from the single poi set by setPoi.
     */
    fun setPois(recommend: List<Poi>)
}
