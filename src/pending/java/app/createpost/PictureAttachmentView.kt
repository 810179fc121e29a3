package app.createpost

import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingPictureCell
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import gy.w_2

interface PictureAttachmentView {
    fun clear()

    fun setPictureCells(pictureCells: List<SendingPictureCell>)

    /**
     * Non-null, unlike getSendingVideo in the video slot.
     */
    fun getSendingPicture(): SendingPicture

    /**
     * Each emission pairs the activity with a boolean picker state.
     */
    fun observePickerState(): w_2<Pair<RgGenericActivity<*>, Boolean>>

    fun observePictureCells(): w_2<List<SendingPictureCell>>

    fun observeUploadUrls(): w_2<Map<String, String>>
}
