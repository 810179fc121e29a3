/*
 * Starts picture viewing screens by packing a PictureHighlight under the "pictureOption" extra and
 * launching the chosen activity through Navigator, and launches the camera with a file-backed
 * output Uri. Camera state lives in the object's two fields: finishHost deletes the previous file,
 * creates a fresh one, and stores its Uri for getCameraUri to read back after the capture result.
 * When an option reports isReady, the launching activity's transition animation is turned off.
 */
package app.media2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.os.bundleOf
import com.weltatix.jike.business.picture.ui.AvatarPictureActivity
import com.weltatix.jike.business.picture.ui.ImagePickDetailActivity
import com.weltatix.jike.business.picture.ui.PersonalGalleryPictureActivity
import com.weltatix.jike.business.picture.ui.PictureActivity
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import java.io.File
import route.Navigator
import app.share3.ShareLauncher
import app.util.AndroidUtil
import app.util.ContextUtils
import app.util.ImageSaver

object PictureNavigator : ShareLauncher {

    /**
     * Shared by every caller because this is a singleton object. getCameraUri returns whatever the
     * latest finishHost call stored, so a second launch before the result is read replaces the
     * Uri.
     */
    private var cameraUri: Uri? = null
    private var cameraFile: File? = null

    /**
     * With a source view, the highlight is built from that view and the Comment. Without one it
     * falls back to the plain picture and the UgcMessage, so each branch attaches only one of the
     * two messages.
     */
    override fun startSinglePicture(context: Context, picture: Picture, sourceView: View?, message: Comment?, ugcMessage: UgcMessage?) {
        if (sourceView != null) {
            val option = PictureHighlight(picture, sourceView).setMessage(message)
            startPictureActivity(context, option)
        } else {
            val option = PictureHighlight(picture).setMessage(ugcMessage)
            startPictureActivity(context, option)
        }
    }

    override fun startUserAvatar(context: Context, picture: Picture, view: View, user: User) {
        val option = PictureHighlight(picture, view, user)
        // the height is read but not used
        view.height
        startPictureActivity(context, option, AvatarPictureActivity::class.java)
    }

    override fun startMultiplePictures(context: Context, startIndex: Int, pictures: List<Picture>, rects: List<Rect>, view: View, ugcMessage: UgcMessage?, bubbleLabel: String?) {
        val option = PictureHighlight(startIndex, pictures, rects)
                .attachView(view)
                .setMessage(ugcMessage)
                .setLabel(bubbleLabel)

        startPictureActivity(context, option)
    }

    /**
     * Starts a camera app with ACTION_IMAGE_CAPTURE writing to the new file's Uri; request code 1
     * marks the result the calling activity receives.
     */
    override fun finishHost(context: Activity) {
        cameraUri = createCameraUri()
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        Navigator.launchForResult(context, captureIntent, 1)
    }

    override fun startShareSheet(context: Context, extras: Bundle?) {
        val intent = Intent(context, PersonalGalleryPictureActivity::class.java).putExtras(extras ?: bundleOf())
        Navigator.startIntentSafely(context, intent)
        disableTransition(context)
    }

    fun getCameraUri(): Uri? {
        return cameraUri
    }

    private fun createCameraUri(): Uri {
        // Removes the file from the previous capture before making a new one, so this object keeps
        // at most one camera file.
        deleteAfterPick()

        cameraFile = ImageSaver.createImageFile(null, true)
        return AndroidUtil.getFileUri(cameraFile!!)
    }

    private fun deleteAfterPick() {
        cameraFile?.deleteRecursively()
        cameraFile = null
    }

    private fun disableTransition(context: Context) {
        val activity = ContextUtils.unwrapContext(context)
        if (activity is Activity) {
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * transitionInfo extras are merged into the same bundle after the option, so a key named
     * pictureOption in them would replace it.
     */
    private fun startPictureActivity(context: Context, option: PictureHighlight,
                                     activityClass: Class<*> = PictureActivity::class.java,
                                     transitionInfo: Bundle? = null) {
        val intent = Intent(context, activityClass)
        val bundle = bundleOf("pictureOption" to option)
        transitionInfo?.let {
            bundle.putAll(transitionInfo)
        }
        intent.putExtras(bundle)
        Navigator.startIntentSafely(context, intent)

        if (option.isReady()) {
            disableTransition(context)
        }
    }

    fun startImagePickDetail(context: Context, option: PictureHighlight) {
        val intent = Intent(context, ImagePickDetailActivity::class.java)
        intent.putExtras(bundleOf("pictureOption" to option))
        Navigator.startIntentSafely(context, intent)

        if (option.isReady()) {
            disableTransition(context)
        }
    }

}
