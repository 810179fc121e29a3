/*
 * Describes the picture attachment area. It takes SendingPictureCell lists, builds a
 * SendingPicture for sending, and streams picker state with its activity, cell list changes and
 * upload URLs keyed by string.
 */
package app.createpost

import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingPictureCell
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import io.reactivex.Observable

interface PictureAttachmentView {
    fun clear()

    fun setPictureCells(pictureCells: List<SendingPictureCell>)

    fun getSendingPicture(): SendingPicture

    fun observePickerState(): Observable<Pair<RgGenericActivity<*>, Boolean?>>

    fun observePictureCells(): Observable<List<SendingPictureCell>>

    fun observeUploadUrls(): Observable<Map<String, String>>
}
