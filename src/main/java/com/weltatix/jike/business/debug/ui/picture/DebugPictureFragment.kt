/*
 * Shows a debug grid of pictures taken from DebugPictureData.data and opens the picture viewer
 * when one is tapped. The viewer receives the tapped position together with the grid's current
 * picture data and rects, and the transition starts from the tapped view. A settings switch writes
 * its state into DebugSettings.pictureState.
 */
package com.weltatix.jike.business.debug.ui.picture

import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.debug.domain.DebugPictureData
import app.debug.DebugSettings
import com.weltatix.jike.business.picture.option.PictureOption
import com.weltatix.jike.helper.ViewHelper
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.library.widget.view.RgSettingTab
import com.weltatix.jike.view.widget.grid.GridPicLayout
import io.reactivex.functions.Consumer

class DebugPictureFragment : BaseFragment() {
    @BindView(R.id.lay_pic_grid) lateinit var layPicGrid: GridPicLayout
    @BindView(R.id.lay_debug) lateinit var layDebug: RgSettingTab


    override fun getTitle(): String = getString(R.string.activity_debug_picture)

    override fun getLayoutId(): Int = R.layout.fragment_debug_picture

    override fun onViewCreated(view: View) {
        // refreshItems() comes after setPicUrls() so the grid works from DebugPictureData.data rather
        // than its earlier contents.
        layPicGrid.setPicUrls(DebugPictureData.data)
        layPicGrid.refreshItems()
        layPicGrid.setOnImageClickListener(object : GridPicLayout.OnImageClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes into getPicData(). getPicRects() is read when the click
                // happens, so it reflects the grid as it is laid out at that moment.
                Navigator.startPicture(baseActivity(), PictureOption(position, layPicGrid.getPicData(), layPicGrid.getPicRects())
                        .enableTransition(view))
            }
        })

        // Each toggle writes DebugSettings.pictureState. The switch's starting state is not set
        // from that value here.
        layDebug.setSwCheckAction(PictureSwitchConsumer)
        ViewHelper.adjustContainer(view)
    }


    companion object {
        /**
         * Being an object in the companion, this consumer holds no reference to the fragment or
         * its views.
         */
        private object PictureSwitchConsumer : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                DebugSettings.pictureState = t
            }
        }
    }
}
