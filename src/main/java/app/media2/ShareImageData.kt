/*
 * Holds one image to share and maps it onto the ShareContent properties, either as base64 bytes or
 * as a URL with an optional summary and subtitle. The factory functions fill the mutable fields;
 * createFromPicture builds on createFromUrl and then attaches the Picture.
 */
package app.media2

import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import app.share3.ShareContent
import app.util.ClipboardHelper

class ShareImageData(override var activity: RgGenericActivity<*>) : ShareContent {

    override var url: String = ""
    override var summary: String = ""
    var subtitle: String = ""
    var imageData: String = ""
    var mimeType: String = "jpeg"
    var caption: String? = null
    var original: Boolean = false
    var ugcMessage: UgcMessage? = null
    override var picture: Picture? = null

    override val message: UgcMessage?
        get() = this.ugcMessage

    override val content: String?
        get() = this.imageData

    /**
     * Only pictures built from base64 data carry their bytes in content.
     */
    override val isVideo: Boolean
        get() = imageData.isNotEmpty()

    override val videoUrl: String?
        get() = mimeType

    override var title: String?
        get() = caption
        set(title) {
            this.caption = title
        }

    override val isPreferUrl: Boolean
        get() = this.original

    override val imageUrl: String
        get() = url

    companion object FACTORY {

        fun createFromBase64(activity: RgGenericActivity<*>, base64ImageData: String): ShareContent {
            val data = ShareImageData(activity)
            val clipboardHelper = ClipboardHelper.instance
            // The header matched by the helper's pattern is stripped, leaving only the encoded
            // bytes, while the format on the next line is read from the untouched input.
            data.imageData = Regex(clipboardHelper.base64HeaderPattern()).replace(base64ImageData, "")
            data.mimeType = clipboardHelper.imageFormatOf(base64ImageData)
            return data
        }

        fun createFromUrl(activity: RgGenericActivity<*>, url: String, summary: String?, subTitle: String?): ShareContent {
            val data = ShareImageData(activity)
            data.activity = activity
            data.url = url
            // The message of the current picture option is carried along only when the activity is
            // a PictureHost; otherwise ugcMessage stays null.
            if (activity is PictureHost) {
                data.ugcMessage = activity.pictureOption.message
            }
            // A null summary or subtitle leaves the empty-string default in place.
            summary?.let { data.summary = it }
            subTitle?.let { data.subtitle = it }

            return data
        }

        fun createFromPicture(activity: RgGenericActivity<*>, picture: Picture): ShareContent {
            // The watermark URL is passed as the summary and the middle-size URL as the subtitle.
            val data = createFromUrl(activity, picture.picUrl, picture.preferWaterMarkPicUrl(), picture.preferMiddleUrl())
            data.picture = picture
            return data
        }

    }
}
