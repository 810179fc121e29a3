package com.weltatix.jike.business.debug.ui.picture

import android.os.Bundle
import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.debug.domain.DebugPictureData
import com.weltatix.jike.business.debug.domain.DebugSettings
import com.weltatix.jike.business.picture.option.PictureOption
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.view.widget.RgSettingTab
import com.weltatix.jike.view.widget.grid.GridPicLayout
import io.reactivex.functions.Consumer

class DebugPictureFragment : BaseFragment() {
    @BindView(R.id.add_pic) lateinit var layPicGrid: GridPicLayout
    @BindView(R.id.lay_debug) lateinit var layDebug: RgSettingTab


    override val title: String
        get() = activity().getString(R.string.activity_debug_picture)

    override fun getLayoutId(): Int = R.layout.fragment_debug_picture

    override fun initViews(view: View, savedViewState: Bundle?) {
        // refresh() comes after setPictures() so the grid works from DebugPictureData.data rather
        // than its earlier contents.
        layPicGrid.setPictures(DebugPictureData.data)
        layPicGrid.refresh()
        layPicGrid.setOnImageClickListener(object : GridPicLayout.OnImageClickListener {
            override fun onImageClick(view: View, position: Int) {
                // position, picData and picRects all come from the same grid, so the viewer opens
                // on the tapped picture; the tapped view is passed to enableTransition.
                Navigator.startPicture(activity(), PictureOption(position, layPicGrid.picData, layPicGrid.picRects)
                        .enableTransition(view))
            }

            override fun onImageLongClick(view: View, position: Int) {

            }
        })

        layDebug.setSwCheckAction(PictureSwitchConsumer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setupRootView(view)
    }


    companion object {
        /**
         * A companion object holds no reference to the fragment, so this listener cannot keep a
         * destroyed view alive. The switch value goes straight into DebugSettings.
         */
        private object PictureSwitchConsumer : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                DebugSettings.setPictureState(t)
            }
        }
    }
}
