package app.share3

import android.text.TextUtils
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity

interface ShareContent {

  val message: UgcMessage?

  /**
   * Returns url when isPreferUrl is set or summary is empty; otherwise summary.
   */
  val shareText: String
    get() {
      return if (isPreferUrl) url
      else if (TextUtils.isEmpty(summary)) url
      else summary
    }

  val url: String
  val imageUrl: String
  var title: String?
  var summary: String
  val content: String?

  /**
   * True only when content is non-empty.
   */
  val hasContent: Boolean
    get() = !TextUtils.isEmpty(content)

  val activity: RgGenericActivity<*>

  var picture: Picture?

  val isPreferUrl: Boolean

  /**
   * When true, content holds the picture itself (base64) and videoUrl its format, so the picture
   * is written out instead of downloaded.
   */
  val isVideo: Boolean
    get() = false

  val videoUrl: String?
    get() = null
}
