/*
 * Connects a share-options interface to a media picker screen. Each select method builds a picker
 * option with a max count, formats, already-picked paths, a duration limit and a theme, then
 * passes it to selectMedia. selectMedia asks for storage permission, launches the picker only once
 * that is granted, and emits the result bundle. Callers read that bundle into a first path, an
 * image list, or a pair with video metadata, and selectFile also chains a crop and a temp-file
 * copy. Share content comes from ShareImageData factories, and launches go to PictureNavigator.
 */
package app.media2

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.activityresult.TransferResultLauncher
import app.crop.ImageCropper
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.share3.ShareContent
import app.share3.ShareLauncher
import app.share3.ShareOptionsProvider
import app.util.ImageSaver
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import com.weltatix.jike.library.data.client.VideoMeta
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import io.reactivex.Single
import java.io.File

/**
 * Holds no fields. Every call builds its own option, permission requester and result launcher, so
 * separate calls share no state.
 */
object MediaPicker : ShareOptionsProvider {

    // requests storage access, then opens the media picker and emits its result bundle
    private fun selectMedia(activity: FragmentActivity, option: TalroLiaOption): Single<Bundle> {
        // format - build title
        val format = option.formats
        // GIF counts as an image when the title is chosen, so a GIF-only format set gets the
        // photos-only title.
        val image = format.isImage() || format.isGif()
        val video = format.isVideo()
        // An image-and-video format set gets the combined title. A set with neither gets null,
        // which is passed on to the permission request as is.
        val title = when {

            image && video -> "选择照片或视频"
            image -> "选择照片"
            video -> "选择视频"
            else -> null
        }

        // request storage access

        val request = PermissionRequester.forActivity(activity)
            .requestPermissions(arrayOf(Permission.STORAGE), title)
            .singleOrError()

        // fails when the permission is denied, otherwise opens the picker
        return request.flatMap { granted: Boolean ->
            if (granted) Single.just(Unit) else Single.error(Throwable("Permission denied"))
        }.flatMap {
            // Reached only when the permission single emitted true. A denial becomes an error in
            // the previous step, so the picker intent is never launched.
            TransferResultLauncher(activity)
                .getResult(TalroLiaActivity.createIntent(activity, option))
                .toSingle()
        }
    }

    // picker result - image list and video returned together
    private fun parseMediaWithVideo(bundle: Bundle): Pair<List<String>?, VideoMeta?> {
        // Both halves are read independently and either can be null. Nothing here checks which
        // kind of media was actually picked.
        return TalroLiaActivity.readImageList(bundle) to TalroLiaActivity.readVideoMeta(bundle)
    }

    // picker result - first image and video returned together
    private fun parseFirstMediaWithVideo(bundle: Bundle): Pair<String?, VideoMeta?> {
        // An empty or missing image list yields null as the first element instead of an error,
        // unlike selectFirstPath, which throws.
        return TalroLiaActivity.readImageList(bundle)?.firstOrNull() to TalroLiaActivity.readVideoMeta(bundle)
    }

    // opens the cropper for the picked image file
    private fun cropPicked(activity: FragmentActivity, path: String) =
        ImageCropper.cropImage(activity, File(path)) {
        }

    /**
     * Its result is passed to flatMap in selectFile, so it has to be a Single source that emits
     * the copied file.
     */
    private fun convertUriToImage(activity: FragmentActivity, uri: Uri) = ImageSaver.copyUriToTempFile(activity, uri)


    // path of the first picked image
    private fun selectFirstPath(activity: FragmentActivity, option: TalroLiaOption): Single<String> =
        selectMedia(activity, option).map { bundle ->
            TalroLiaActivity.readImageList(bundle)?.firstOrNull() ?: throw Throwable("No image picked")
        }

    /**
     * One image, image formats only. A bundle with a null or empty image list fails the Single
     * with "No image picked".
     */
    override fun selectImage(activity: FragmentActivity) =
        selectFirstPath(
            activity,
            TalroLiaOption(
                maxCount = 1,
                formats = MediaFormatType.getImageType()
            )
        )

    // select an image or a short video, parsed into a media pair

    override fun selectVideo(activity: FragmentActivity) = selectMedia(
        activity, TalroLiaOption(
            maxCount = 1,
            formats = MediaFormatType.getImageType().union(MediaFormatType.getVideoType()),
            durationLimit = VideoDurationLimit.SHORT,
            darkTheme = true
        )
    ).map { bundle -> parseFirstMediaWithVideo(bundle) }

    // image pick + crop + convert to temp file

    override fun selectFile(activity: FragmentActivity) =
        selectImage(activity)
            .flatMap { path -> cropPicked(activity, path).firstOrError() }
            .flatMap { uri -> convertUriToImage(activity, uri) }

    /**
     * The previous selection is passed through as picked. GIFs are allowed next to still images,
     * but only the first path is emitted.
     */
    override fun selectForComment(activity: FragmentActivity, picked: List<String>, darkTheme: Boolean) =
        selectFirstPath(
            activity,
            TalroLiaOption(
                maxCount = 1,
                formats = MediaFormatType.getImageType().union(MediaFormatType.getGifType()),
                picked = picked,
                darkTheme = darkTheme
            )
        )

    /**
     * Unlike selectVideo, this uses the LONG limit (3 s to 6 min) and takes the caller's maxCount.
     */
    override fun selectVideos(
        activity: FragmentActivity,
        picked: List<String>,
        maxCount: Int,
        withVideo: Boolean
    ): Single<Pair<List<String>?, VideoMeta?>> {
        val imageAndGif = MediaFormatType.getImageType().union(MediaFormatType.getGifType())
        // withVideo=true gives image ∪ GIF ∪ video, and false gives image ∪ GIF, so video metadata
        // can only be non-null in the first case.
        val formats = if (withVideo) imageAndGif.union(MediaFormatType.getVideoType()) else imageAndGif

        return selectMedia(
            activity, TalroLiaOption(
                maxCount = maxCount,
                formats = formats,
                picked = picked,
                durationLimit = VideoDurationLimit.LONG
            )
        ).map { bundle: Bundle -> parseMediaWithVideo(bundle) }
    }

    /**
     * This and the next two factories differ only in their source (a URL with an optional title
     * and content, a Picture, or a base64 payload), and each delegates directly to ShareImageData.
     */
    override fun createUrlImageOption(
        activity: RgGenericActivity<*>,
        url: String,
        title: String?,
        content: String?
    ): ShareContent = ShareImageData.createFromUrl(activity, url, title, content)

    override fun createPictureOption(activity: RgGenericActivity<*>, picture: Picture): ShareContent =
        ShareImageData.createFromPicture(activity, picture)

    override fun createUrlOption(activity: RgGenericActivity<*>, base64ImageData: String): ShareContent =
        ShareImageData.createFromBase64(activity, base64ImageData)

    /**
     * Share launches go through PictureNavigator, not through this object.
     */
    override val shareLauncher: ShareLauncher
        get() = PictureNavigator

}
