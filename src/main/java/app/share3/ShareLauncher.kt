/*
 * Contract for opening picture viewers, showing the share sheet and finishing a host activity. The
 * picture entry points take the tapped view and optional comment or message context, and
 * startMultiplePictures takes a list of pictures, a list of rects and a starting index.
 */
package app.share3

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User

interface ShareLauncher {
    fun startSinglePicture(context: Context, picture: Picture, view: View? = null, comment: Comment? = null, message: UgcMessage? = null)
    fun startUserAvatar(context: Context, picture: Picture, view: View, user: User)
    fun startMultiplePictures(context: Context, index: Int, pictures: List<Picture>, rects: List<Rect>, view: View, message: UgcMessage? = null, comment: String? = null)
    fun finishHost(activity: Activity)
    fun startShareSheet(context: Context, bundle: Bundle?)
}
