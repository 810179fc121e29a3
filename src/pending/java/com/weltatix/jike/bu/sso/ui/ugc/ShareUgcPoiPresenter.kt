/*
 * Puts the POI name into tvPoi, but only when the message is an OriginalPost that reports a POI.
 */
package com.weltatix.jike.bu.sso.ui.ugc

import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.ui.activity.RgGenericActivity
import io.belvinor.android.sdk.ktx.view.visibleOrGone

class ShareUgcPoiPresenter(activity: RgGenericActivity<*>) : BasePresenter(activity) {

    @BindView(R.id.tvPoi)
    lateinit var tvPoi: TextView

    /**
     * The hard cast below is reached only through ?.let. A non-OriginalPost there would throw
     * ClassCastException.
     */
    fun bind(ugcMessage: UgcMessage) {
        // The let block runs only when visibleOrGone hands back the view, so poi is read only
        // after the hasPoi check has passed.
        visibleOrGone(tvPoi, true) {
            (ugcMessage as? OriginalPost)?.hasPoi() == true
        }?.let {
            val post = ugcMessage as OriginalPost
            // Only the POI's name is shown.
            it.text = post.poi.name
        }
    }
}
