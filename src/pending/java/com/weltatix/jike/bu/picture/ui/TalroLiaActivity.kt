/*
 * Runs a media picker screen that lists the device's images and videos in a four-column grid, with
 * folder switching, previews, camera capture, an external photo picker and a nine-image crop mode.
 * A CursorLoader queries MediaStore, and onLoadFinished turns the rows into MediaFile items for
 * MediaGridAdapter and the FolderPresenter. Taps come back through the MediaSelectListener
 * callbacks and PreviewResultEvent, and each selection passes through toggleAction. Every exit
 * path ends in setResult plus finish, carrying either a path list or a VideoMeta. extraOption is
 * set in parseIntent and must be set before any other member reads it.
 */
package com.weltatix.jike.bu.picture.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.domain.VideoMeta
import com.weltatix.jike.bu.picture.adapter.BasePickViewHolder
import com.weltatix.jike.bu.picture.adapter.MediaGridAdapter
import com.weltatix.jike.bu.picture.tile.util.UriPathResolver
import com.weltatix.jike.bu.picture.ui.presenter.FolderAnimPresenter
import com.weltatix.jike.core.AppConfig
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.util.ContextUtils
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.core.util.FileStoragePermissions
import com.weltatix.jike.core.util.IOUtil
import com.weltatix.jike.core.util.SdkUtils
import com.weltatix.jike.core.util.ThreadUtils
import com.weltatix.jike.core.util.ViewHelper
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.module.guide.BaseGuideTask
import com.weltatix.jike.module.picture.event.PreviewResultEvent
import com.weltatix.jike.module.picture.media.MediaFile
import com.weltatix.jike.module.picture.media.MediaFolder
import com.weltatix.jike.module.picture.media.MediaPreviewEvent
import com.weltatix.jike.module.picture.media.PickOption
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.DownloadUtils
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.widget.feedback.FadeIn
import com.weltatix.jike.widget.feedback.TouchFeedback
import com.weltatix.jike.widget.view.FollowActions
import com.weltatix.jike.widget.view.guide.GuideHelper
import io.belvinor.android.log.logError
import io.belvinor.android.sdk.ktx.content.contextColor
import io.belvinor.android.sdk.lib.crop.IfCrop
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.Subscribe

class TalroLiaActivity : RgActivity(), LoaderManager.LoaderCallbacks<Cursor>, BasePickViewHolder.MediaSelectListener {

    /**
     * Owns the grid items and the picked set; the send button, the limit checks and every result
     * path read pickedImage from it.
     */
    private lateinit var mediaAdapter: MediaGridAdapter
    private lateinit var extraOption: PickOption
    /**
     * Built in parseIntent from extraOption.initialPaths and toggled on once the first cursor load
     * fills the adapter.
     */
    private val initialMedia = ArrayList<MediaFile>()
    private lateinit var mediaFolderPresenter: FolderPresenter
    private lateinit var mediaFolderAnimHelper: FolderAnimPresenter
    /**
     * Holds the id returned by initLoader, so onStart can destroy the same loader when storage
     * permission is missing.
     */
    private var loaderId: Int = 0

    /**
     * Single entry for selection changes: invalid media only shows a toast (image or video
     * wording), and otherwise the selection flips and the send button refreshes.
     */
    private val toggleAction: (MediaFile) -> Unit = b@{ media ->
        if (media.isInvalidFor(extraOption)) {
            val msg = if (media.isImage()) {
                media.picInvalidToast
            } else {
                media.getVideoInvalidToast(extraOption)
            }
            ToastUtils.toastShort(msg)
            return@b
        }
        mediaAdapter.toggleSelect(media)
        updateSendButton()
    }

    private lateinit var rvMedia: RecyclerView

    override fun isDarkMode(): Boolean {
        // Reads the lateinit extraOption, so it throws if it is called before parseIntent has
        // stored the option; the same holds for the next two overrides.
        return extraOption.darkMode || super.isDarkMode()
    }

    override fun shouldShowStatusBar(): Boolean {
        return if (extraOption.darkMode) {
            false
        } else super.shouldShowStatusBar()
    }

    override fun getThemeRes(): Int {
        return if (extraOption.darkMode) {
            2131951920
        } else super.getThemeRes()
    }

    /**
     * load media from [MediaStore.Files]
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Builds the list only on the first non-empty cursor while the adapter is still empty, so
        // later deliveries from the same loader are ignored and the selection is not reset.
        if (data != null && data.count > 0 && mediaAdapter.data.isEmpty()) {
            val list = ArrayList<MediaFile>()
            data.moveToFirst()
            do {
                // PROJECTION indices: 1 is the file path, 2 the MIME type, 3 the size, 4 the
                // duration and 5 the thumbnail path; index 0 (_ID) is not read here.
                val path = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]))
                val type = data.getString(data.getColumnIndexOrThrow(PROJECTION[2]))
                val size = data.getLong(data.getColumnIndexOrThrow(PROJECTION[3]))
                val duration = data.getLong(data.getColumnIndexOrThrow(PROJECTION[4]))
                val thumbPath = data.getString(data.getColumnIndexOrThrow(PROJECTION[5]))
                // Rows without a path or a type are skipped; in a do-while, continue still moves
                // the cursor through the loop condition.
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(type)) continue
                val file = File(path)
                val image = MediaFile(path, type, size)
                if (image.isVideo()) {
                    image.duration = duration
                    image.thumbPath = thumbPath
                }
                // Only media valid for extraOption reach the grid and the folder presenter, so
                // folders never contain items the grid rejects.
                if (image.isValidFor(extraOption)) {
                    list.add(image)
                    mediaFolderPresenter.addImage(file, image)
                }
            } while (data.moveToNext())
            mediaAdapter.setData(list)
            //preselect media
            for (image in initialMedia) {
                mediaAdapter.toggleSelect(image)
            }
            updateSendButton()
            mediaFolderPresenter.setImages(list)
            mediaAdapter.notifyDataSetChanged()

            // Fills width, height and GIF frame data for every loaded item in the background by
            // mutating each MediaFile in place; the emitted values are discarded and the work is
            // bound to the activity lifecycle.
            Observable.fromIterable(mediaAdapter.data)
                    .map { buildGifImageMeta(it) }
                    .compose(ThreadUtils.io())
                    .run { RxUtils.bindLifecycle(this, self()).subscribe() }

            showVideoFolderGuide()
        }
    }


    override fun onMediaSelected(data: MediaFile) {
        // The limit applies only when adding; deselecting already-picked media is always allowed.
        if (mediaAdapter.pickedImage.contains(data).not() && mediaAdapter.isSelectLimitReached) {
            ToastUtils.toastShort(DimenUtils.format(2131886391, extraOption.maxCount))
            return
        }

        //load the gif meta before toggling the selection
        if (data.isGif() && !data.metaLoaded) {
            Observable.just(data)
                    .map { buildGifImageMeta(it) }
                    .compose(ThreadUtils.io())
                    .doOnNext { toggleAction.invoke(it) }
                    .run { RxUtils.bindLifecycle(this, self()).subscribe() }
        } else {
            toggleAction.invoke(data)
        }
    }

    override fun onMediaPreview(data: MediaFile?) {
        when {
            // A null item triggers the camera instead of a preview.
            data == null -> openCamera()
            data.isVideo() -> openVideoPreview(data)
            else -> openImagePreview(data)
        }
    }

    override fun onNineGridRequest(data: MediaFile?) {
        // Nine-image mode applies only when the picker allows exactly nine items and the item is a
        // non-GIF still image.
        if (extraOption.maxCount != 9 || data == null || data.isGif()) {
            return
        }
        val file = File(data.filePath)
        // Crops the file first, then splits the cropped uri into a list of paths through
        // NinePicsMaker.brew; that list becomes the activity result directly and skips the grid
        // selection.
        IfCrop.start(this, file)
                .flatMapSingle { uri ->
                    NinePicsMaker.brew(this, uri)
                            .doOnError { ToastUtils.toastShort("生成九图失败") }
                }
                .doOnSuccess {
                    onImageSelectedDone(ArrayList(it))
                    ToastUtils.toastShort("九图生成成功啦 (\u0e51\u2022\u0300\u3142\u2022\u0301) \u2727 ")
                }
                .run { RxUtils.bindActivity(this, this@TalroLiaActivity).subscribe() }


    }

    private fun openCamera() {
        // The camera opens only while the selection has room for another item.
        if (mediaAdapter.isSelectLimitReached.not()) {
            Navigator.openCamera(self())
        }
    }

    /**
     * A camera shot is added to the current selection and the activity finishes at once with every
     * picked path.
     */
    private fun onCameraShot(image: MediaFile?) {
        if (image != null) {
            mediaAdapter.toggleSelect(image)
            finishWithPickedImages()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results of either request are ignored.
        if (resultCode != RESULT_OK) {
            return
        }
        // Request code 1 handles the camera: the stored camera uri is downloaded to a local file,
        // and that file becomes the captured MediaFile.
        if (requestCode == 1) {
            val uri = Navigator.getCameraUri()
            if (uri != null) {
                DownloadUtils.downloadImage(uri.toString(), false)
                        .doOnNext { onCameraShot(MediaFile(it)) }
                        .doOnError { e -> ToastUtils.toastShort(e.message.orEmpty()) }
                        .run { RxUtils.bindLifecycle(this, self()).subscribe() }
            }
        } else if (requestCode == REQ_PICK_FROM_GOOGLE && data != null) {
            val uri = data.data
            if (uri != null) {
                // The external picker returns a uri; it is resolved to a file path on the io
                // thread, and empty results are dropped before the path is added.
                ThreadUtils.io { transformToPath(uri) }
                        .filter { it.isNotEmpty() }
                        .doOnNext { addPickedPath(it) }
                        .run { RxUtils.bindLifecycle(this, self()).subscribe() }
            }
        }
    }

    private fun finishWithPickedImages() {
        // Picked items are sent as a list of plain path strings under EXTRA_IMAGE_LIST.
        val pathList = mediaAdapter.pickedImage.map { it.path }
        onImageSelectedDone(ArrayList(pathList))
    }

    private fun onImageSelectedDone(data: ArrayList<String>) {
        val result = Intent().putExtra(EXTRA_IMAGE_LIST, data)
        setResult(RESULT_OK, result)
        finish()
    }

    private fun openImagePreview(data: MediaFile) {
        // The preview receives only a window of images around the tapped one, together with the
        // current selection as initialPaths, so it can show which items are already picked.
        collectPreviewWindow(data, mediaAdapter.data) { position, imageList ->
            val paths = imageList.map { it.filePath }.map { Picture(it) }
            val selectedPaths = mediaAdapter.pickedImage.map { it.path }
            val toExtraOption = extraOption.copy(initialPaths = selectedPaths)
            val event = MediaPreviewEvent(position, paths, toExtraOption)
            Navigator.openMediaPreview(self(), event)
        }
    }

    private fun openVideoPreview(data: MediaFile) {
        // Refuses the preview when the adapter already reports a picked video, and also refuses
        // video that is invalid for extraOption.
        if (mediaAdapter.hasVideoPicked()) {
            ToastUtils.toastShort("选择图片后不能选择视频")
            return
        }
        if (data.isInvalidFor(extraOption)) {
            ToastUtils.toastShort(data.getVideoInvalidToast(extraOption))
            return
        }
        Navigator.openPreview(this, data.path, true)
    }

    /**
     * Called by the event bus when a preview screen reports back.
     */
    @Subscribe
    fun onEvent(event: PreviewResultEvent) {
        val selectedPath = event.path
        if (!selectedPath.isNullOrEmpty()) {
            val media = MediaFile.fromPath(selectedPath)
            // indexOf gives -1 when the path is not in the grid; getOrNull then yields null and
            // the event is ignored.
            val position = mediaAdapter.data.indexOf(media)
            val result = mediaAdapter.data.getOrNull(position)
            if (result != null) {
                // An image result flips the selection, while a video result finishes immediately
                // with that single video.
                if (event.isVideo.not()) {
                    toggleAction(result)
                } else {
                    finishWithVideo(result, event.width, event.height, event.mute)
                }
            }
        } else if (event.finishAll) {
            finishWithPickedImages()
        }
    }

    private fun finishWithVideo(videoFile: MediaFile, width: Int, height: Int, mute: Boolean) {
        // The duration is multiplied by 1000 before it goes into VideoMeta, so 3000 becomes
        // 3000000.
        val result = Intent().putExtra(EXTRA_VIDEO, VideoMeta(videoFile.path, videoFile.thumbPath, width, height, videoFile.duration * 1000, mute))
        setResult(RESULT_OK, result)
        finish()
    }

    private fun launchGooglePhotosPicker() {
        // The same limit toast as onMediaSelected: the external picker is blocked once the
        // selection is full.
        if (mediaAdapter.isSelectLimitReached) {
            ToastUtils.toastShort(DimenUtils.format(2131886391, extraOption.maxCount))
            return
        }
        val picIntent = Intent(Intent.ACTION_PICK, null).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            // Adds the read-uri grant flag only when SdkUtils.isAndroidN() is true.
            if (SdkUtils.isAndroidN()) {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        //open the Google Photos picker directly
        val componentName = ComponentName("com.google.android.apps.photos", "com.google.android.apps.photos.picker.external.ExternalPickerActivity")
        // Setting an explicit component makes this intent start the named external picker activity
        // rather than a chooser.
        picIntent.component = componentName
        Navigator.startForResult(self(), picIntent, REQ_PICK_FROM_GOOGLE)
    }

    private fun addPickedPath(s: String) {
        // Merges the returned path into the current selection through a set, so a path that is
        // already picked is not duplicated; toMutableSet keeps insertion order, so the new path
        // comes last.
        val paths = mediaAdapter.pickedImage.map { it.path }
        val set = paths.toMutableSet()
        set.add(s)
        onImageSelectedDone(ArrayList(set))
    }

    private fun transformToPath(uri: Uri) = UriPathResolver.resolvePath(uri)

    override fun initStatusBar() {
        super.initStatusBar()
        findViewById<FrameLayout>(R.id.layContainer).run { ViewHelper.adjustForStatusBar(this) }
        findViewById<RecyclerView>(R.id.rvFolder).run { ViewHelper.adjustForStatusBar(this) }
    }

    override fun setupContent() {
        super.setupContent()
        // The order matters: the adapter and the folder presenter must exist before
        // updateSendButton reads the adapter and before the loader's onLoadFinished fills both.
        initMediaList()
        initFolderPanel()
        updateSendButton()

        loaderId = LoaderManager.getInstance(this).initLoader(0, null, this).id
    }

    private fun initFolderPanel() {
        mediaFolderAnimHelper = FolderAnimPresenter(ContextUtils.activityWindowView(this))
        mediaFolderPresenter = FolderPresenter(findViewById(R.id.rvFolder))
        // The special id google_photo opens the external picker; any other folder replaces the
        // grid contents only when startAnim is true. In every case the folder panel animation is
        // refreshed.
        mediaFolderPresenter.setOnFolderSelected { mediaFolder: MediaFolder, startAnim: Boolean ->
            when {
                //jump to google photo
                TextUtils.equals(mediaFolder.id, "google_photo") -> launchGooglePhotosPicker()
                startAnim -> {
                    val isAllFolder = TextUtils.equals(mediaFolder.id, "all")
                    mediaAdapter.showFolder(isAllFolder, mediaFolder.images)
                    findViewById<TextView>(R.id.tvFolder).run { text = mediaFolder.name }
                    // Scrolls back to the top after a 200 ms delay, once the new folder's data has
                    // been applied.
                    postDelayed(Runnable { rvMedia.scrollToPosition(0) }, 200)
                }
            }
            mediaFolderAnimHelper.refresh(mediaFolderPresenter.currentFolder)
        }
        findViewById<LinearLayout>(R.id.layFolder).run {
            // Tapping the folder bar toggles the folder panel through the same refresh call.
            RxUtils.bindLifecycle(clicks(), self())
                    .subscribe { mediaFolderAnimHelper.refresh(mediaFolderPresenter.currentFolder) }
        }
    }

    private fun initMediaList() {
        val maxCount = extraOption.maxCount
        // maxCount from extraOption sets the adapter's selection limit, which isSelectLimitReached
        // is checked against.
        mediaAdapter = MediaGridAdapter(maxCount).apply {
            setMediaSelectListener(this@TalroLiaActivity)
        }
        // The grid RecyclerView is created in code and added to layContainer; it is not part of
        // the layout file.
        rvMedia = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@TalroLiaActivity, 4)
            adapter = mediaAdapter
            setHasFixedSize(true)
        }
        findViewById<FrameLayout>(R.id.layContainer).addView(rvMedia)
    }

    private fun showVideoFolderGuide() {
        // The guide is shown only when the folder presenter built a folder with the video id; the
        // guide key lets BaseGuideTask track whether the tip was already shown.
        if (mediaFolderPresenter.folders.contains(MediaFolder("video")).not()) {
            return
        }
        //show guide
        object : BaseGuideTask(self()) {
            override fun getGuideKey(): String = "user_guide_tip_video_folder"

            override fun show() {
                findViewById<LinearLayout>(R.id.layFolder).run {
                    GuideHelper.attach(this) {
                        cancelable = false
                        radius = 6f
                        text = "切换相册可快速选择视频"
                        gravity = 32
                        offset(y = 10)
                    }.show()
                }
            }
        }.start()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * collects at most 50 images around [imageFile] for the preview
     */
    private fun collectPreviewWindow(imageFile: MediaFile, imageListRaw: List<MediaFile>, predicate: (position: Int, imageList: List<MediaFile>) -> Unit) {
        // keep images only
        val imageList = imageListRaw.filter { it.isImage() }
        // The tapped item must itself be an image in the filtered list; otherwise the preview is
        // cancelled with a toast.
        val mediaPosition = imageList.indexOf(imageFile)
        if (mediaPosition < 0) {
            ToastUtils.toastShort("图片异常")
            return
        }
        val mediaSize = imageList.size
        //at most 50 images, show all
        if (mediaSize <= 50) {
            predicate.invoke(mediaPosition, imageList)
            return
        }
        // ensure that <= 50 are selected and the current picture is in it
        // first try to select 25 before and after the current picture

        // fewer than 25 pictures before the current one: start from the first and take more after it
        var positionFinal = mediaPosition + 25
        var fromFirst = true
        val images: List<MediaFile>
        val before: List<MediaFile>
        // Example with 100 images: tapping index 60 gives the window 35 to 85 at position 25,
        // while tapping index 10 (fewer than 25 before it) extends to the window 0 to 50 at
        // position 10.
        if (positionFinal < mediaSize) {
            if (mediaPosition - 25 < 0) {
                fromFirst = false
                positionFinal += Math.abs(mediaPosition - 25)
            }
            val position = if (fromFirst) {
                mediaPosition - 25
            } else {
                0
            }
            images = imageList.subList(mediaPosition, positionFinal)
            before = imageList.subList(position, mediaPosition)
        } else if (positionFinal >= mediaSize) {
            // fewer than 25 pictures after the current one: take more before it
            val delta = positionFinal - mediaSize
            if (delta > 0) {
                fromFirst = false
            }
            positionFinal = mediaPosition - 25 - (if (fromFirst) 0 else delta)
            images = imageList.subList(mediaPosition, mediaSize)
            before = imageList.subList(positionFinal, mediaPosition)
        } else {
            images = ArrayList()
            before = ArrayList()
        }
        val window = ArrayList<MediaFile>()
        window.addAll(before)
        window.addAll(images)
        predicate.invoke(before.size, window)
    }

    private fun updateSendButton() {
        // The send button is enabled exactly when at least one item is picked; its icon and text
        // color follow the same flag.
        val isEnable = mediaAdapter.pickedImage.isNotEmpty()
        findViewById<View>(R.id.laySend).run {
            isEnabled = isEnable
            val iconRes = if (isEnable) 2131099825 else 2131099796
            FollowActions
                    .show(iconRes)
                    .setOffset(100f)
                    .into(this)
        }

        findViewById<TextView>(R.id.tvSend).run {
            val color = if (isEnable) {
                2131099967
            } else {
                2131100013
            }
            setTextColor(contextColor(color))
        }
    }

    /**
     * reads the size of images and the frame count of gifs, videos are returned as they are
     */
    private fun buildGifImageMeta(media: MediaFile): MediaFile {
        if (media.isVideo()) {
            return media
        } else if (media.isGif()) {
            try {
                // The whole GIF file is read into memory to parse its header.
                val header = GifHeaderParser()
                        .setData(IOUtil.file2Bytes(media.filePath))
                        .parseHeader()
                media.frameCount = header.numFrames
                media.width = header.width
                media.height = header.height
                media.metaLoaded = true
            } catch (e: IOException) {
                logError(throwable = e)
            }
        } else {
            val options = BitmapFactory.Options()
            // Decodes bounds only, so width and height are read without allocating pixel memory.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(media.filePath, options)
            media.width = options.outWidth
            media.height = options.outHeight
        }
        return media
    }

    override fun parseIntent(intent: Intent): Boolean {
        // Without a PickOption extra, parseIntent returns false; otherwise the initial paths are
        // turned into MediaFile objects for preselection.
        extraOption = intent.getParcelableExtra<PickOption>(EXTRA_PICK_OPTION) ?: return false
        //pre-select
        initialMedia.addAll(extraOption.initialPaths.map { MediaFile(File(it)) })
        return true
    }

    override fun initToolbar(toolbar: Toolbar) {
        super.initToolbar(toolbar)
        title = ""

        findViewById<TextView>(R.id.tvSend)
                .run { text = extraOption.confirmText ?: getString(2131886452) }
        TouchFeedback.attach(findViewById<View>(R.id.laySend), FadeIn())
        findViewById<View>(R.id.laySend).run {
            // The send button returns every picked path through finishWithPickedImages.
            RxUtils.bindLifecycle(clicks(), self())
                    .subscribe { finishWithPickedImages() }
        }
        if (extraOption.darkMode) {
            toolbar.navigationIcon?.setColorFilter(contextColor(2131100013), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun getLayoutRes() = 2131558459

    override fun onStart() {
        super.onStart()
        // When storage permission is missing on start, the loader is destroyed and the picker
        // closes, rather than querying MediaStore.
        if (AppConfig.getPermissionChecker().hasPermissions(*FileStoragePermissions.names()).not()) {
            loaderId.run { LoaderManager.getInstance(this@TalroLiaActivity).destroyLoader(this) }
            finish()
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Only loader id 0 is supported; it selects non-empty image and video files, newest first.
        // Any other id throws.
        if (id == 0) {
            return CursorLoader(
                    this,
                    FILES_URI,
                    PROJECTION,
                    "(_size>0) AND (media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR (media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}))",
                    null,
                    "date_added DESC")
        } else {
            throw IllegalStateException("cant find the loader id")
        }
    }

    companion object {
        private const val EXTRA_IMAGE_LIST = "image_list"
        private const val EXTRA_VIDEO = "video"
        private const val EXTRA_PICK_OPTION = "pick_option"
        private const val REQ_PICK_FROM_GOOGLE = 911
        private val FILES_URI = MediaStore.Files.getContentUri("external")
        private val PROJECTION = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Images.Thumbnails.DATA)

        /**
         * Reads the picked path list from a result bundle; it is null when the result carried a
         * video.
         */
        fun getImageList(bundle: Bundle): List<String>? {
            return bundle.getStringArrayList(EXTRA_IMAGE_LIST)
        }

        /**
         * Reads the VideoMeta from a result bundle; it is null when the result carried images.
         */
        fun getVideoMeta(bundle: Bundle): VideoMeta? {
            return bundle.getParcelable(EXTRA_VIDEO)
        }

        /**
         * The only intent shape that parseIntent accepts, since it carries the required
         * PickOption.
         */
        fun createIntent(context: Context, option: PickOption): Intent {
            return Intent(context, TalroLiaActivity::class.java)
                    .putExtra(EXTRA_PICK_OPTION, option)
        }
    }

}
