/*
 * Share option for saving the card image; ShareCardHandler passes the card file to
 * ShareHost.saveImage2.
 */
package share3

import app.share5.ShareOption
import com.weltatix.jike.business.share.R

class SaveImageAction : ShareOption, CardShareOption {
    override val isChecked: Boolean
        get() = selected

    override val title: String = "保存图片"
    override val icon: Int = R.drawable.ic_basic_download_t
    override val key: String = "save_image"

    private var selected = false
}
