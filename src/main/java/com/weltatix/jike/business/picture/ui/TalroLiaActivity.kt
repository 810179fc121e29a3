/*
 * Lets the user pick images, or one video, from the device's media. A CursorLoader queries
 * MediaStore for non-empty images and videos, newest first. onLoadFinished turns the rows into
 * MediaFile items that pass the option's filter, and hands them to the grid adapter and the folder
 * picker. It then reselects the option's pre-picked paths and reads image sizes in the background.
 * Taps, preview events from EventBus, the camera, the external picker and long-press cropping all
 * finish by setting a result under "image_list" or "video", which the companion readers parse.
 * extraOption is lateinit and only isValidIntent assigns it, so every member that reads it depends
 * on isValidIntent having run first.
 */
package com.weltatix.jike.business.picture.ui

import app.talrolia.TalroLiaAdapter
import app.talrolia.MediaViewHolder
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.DecorationUtils
import animation.ScaleAnimation
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.library.data.client.VideoMeta
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.widget.guide.GuideTip
import app.crop.ImageCropper
import app.picture.binding.TalroLiaBinding
import com.weltatix.jike.business.picture.event.TalroLiaEvent
import feed.media.PictureFolderController
import picture2.MediaFolderPicker
import picture2.TileSplitter
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import app.init.ServiceRegistry
import app.core.JikeRouter
import app.share10.ShareHost
import app.logging.LogForest
import app.media4.MediaFile
import app.media4.MediaGroup
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.media2.TalroLiaOption
import app.media2.PictureHighlight
import app.media2.PictureNavigator
import route.Navigator
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindSingle
import app.shape.ShapeBackgrounds
import app.theme.color
import app.toast.ToastAlert
import app.util.FileUtils
import app.util.RxUtils
import app.util.SdkVersion
import app.util.ViewBinder
import app.util.ContextUtils
import app.util.StatusBarUtils
import app.util.StringResUtils
import java.io.File
import java.io.IOException
import kotlin.math.abs

/**
 * 自定义多图选择页, 用于选择一张或多张图片或视频(视频支持单选), 包含弹出相册文件夹, 预览和查看大图页面
 */
@Suppress("DEPRECATION")
class TalroLiaActivity : RgActivity(), LoaderManager.LoaderCallbacks<Cursor>, MediaViewHolder.OnMediaActionListener {

    /**
     * Shared selection step for onCheck, the GIF metadata path and non-video EventBus events. A
     * file outside the option's limits only raises a toast: an image shows its rejectReason,
     * anything else shows the duration message. Otherwise the item is toggled and the send button
     * is refreshed.
     */
    private val mediaClickHandler: (MediaFile) -> Unit = {
        if (it.isOutOfLimits(extraOption)) {
            ToastAlert.showStyled(this, if (it.isImage()) it.rejectReason else it.getDurationErrorMessage(extraOption))
        } else {
            mediaAdapter.toggleSelect(it)
            updateSendButton()
        }
    }

    companion object {
        /**
         * One query on the Files table covers both images and videos, so the grid can mix them.
         */
        private val FILES_URI = MediaStore.Files.getContentUri("external")
        /**
         * DATA appears twice. The Video DATA column read in onLoadFinished has the same column
         * name, so a video's thumbPath receives the same value as its path.
         */
        private val PROJECTION = arrayOf(MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Files.FileColumns.DATA)

        /**
         * Reads the list that finishWithImages, onVideoFileSelected and onCropDone store. It is
         * null when the result carried a video instead.
         */
        fun readImageList(bundle: Bundle): List<String>? = bundle.getStringArrayList("image_list")

        /**
         * Reads the VideoMeta that finishWithVideo stores under "video". It is null for image
         * results.
         */
        fun readVideoMeta(bundle: Bundle): VideoMeta? = bundle.getParcelable("video")

        /**
         * isValidIntent requires the "pick_option" extra, and without it returns false.
         */
        fun createIntent(context: Context, option: TalroLiaOption): Intent
                = Intent(context, TalroLiaActivity::class.java).putExtra("pick_option", option)
    }

    override fun getLayoutResId(): Int = R.layout.activity_media_pick

    override fun isTransparentStatusBar(): Boolean {
        // The dark theme forces a transparent status bar and turns off light status-bar icons in
        // shouldUseLightStatusBar below.
        if (extraOption.darkTheme) {
            return true
        }
        return super.isTransparentStatusBar()
    }

    override fun shouldUseLightStatusBar(): Boolean {
        if (extraOption.darkTheme) {
            return false
        }
        return super.shouldUseLightStatusBar()
    }

    private val binding: TalroLiaBinding by lazy {
        // Binds to the first child of the content view. Because this is lazy, the first access
        // must come after the layout is inflated, or the !! throws.
        ViewBinder.bind(TalroLiaBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }

    /**
     * Kept so onStart can destroy the same loader when storage permission is missing.
     */
    private var loaderId: Int = 0
    private lateinit var rvMedia: RecyclerView
    private lateinit var mediaAdapter: TalroLiaAdapter

    private lateinit var extraOption: TalroLiaOption

    private lateinit var mediaFolderPicker: MediaFolderPicker
    private lateinit var folderController: PictureFolderController

    /**
     * Paths from option.picked, queued by isValidIntent and toggled into the selection once the
     * first load arrives.
     */
    private val pendingMedia = ArrayList<MediaFile>()

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Only the first load that finds media fills the grid. A later cursor delivery, once the
        // adapter has items, is ignored.
        if (!mediaAdapter.mediaList.isEmpty()) {
            return
        }
        cursor ?: return

        // An empty cursor leaves the grid empty, skips the background scan and shows no guide.
        if (cursor.count > 0 && cursor.moveToFirst()) {
            val mediaList = ArrayList<MediaFile>()
            do {
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
                val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION))
                val thumbData = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA))
                // Rows with an empty path or MIME type are skipped.
                if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(mimeType)) {
                    val file = File(path)
                    val media = MediaFile(path, mimeType, size)
                    // Duration and thumbPath are only kept for videos; images keep the defaults of
                    // MediaFile.
                    if (media.isVideo()) {
                        media.duration = duration
                        media.thumbPath = thumbData
                    }
                    // The option filter decides whether a file appears both in the grid and in the
                    // folder picker. A rejected file is in neither.
                    if (media.isAcceptedBy(extraOption)) {
                        mediaList.add(media)
                        mediaFolderPicker.addMediaFile(file, media)
                    }
                }
            } while (cursor.moveToNext())


            mediaAdapter.setMediaList(mediaList)

            // Runs after setMediaList so the adapter holds the loaded items. Each pre-picked file
            // is toggled once, and the send button then reflects the result.
            pendingMedia.forEach { mediaAdapter.toggleSelect(it) }

            updateSendButton()

            mediaFolderPicker.setImages(mediaList)

            mediaAdapter.notifyDataSetChanged()

            // Each loaded item goes through loadMediaInfo on the io transformer, and the emitted
            // values are dropped. loadMediaInfo changes the MediaFile objects in place, so adapter
            // items gain width and height, and GIFs also gain frame data. The chain is bound to
            // the activity lifecycle.
            Observable.fromIterable(mediaAdapter.mediaList)
                    .map { prepareMediaForScan(it) }
                    .compose(RxUtils.ioTransformer())
                    .bindObservable(activity)
                    .subscribe()

            showVideoFolderGuide()
        }
    }

    /**
     * The cursor is read fully in onLoadFinished and not kept, so there is nothing to release
     * here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    override fun getActivityThemeResId(): Int {
        if (extraOption.darkTheme) {
            return R.style.TalroLiaTheme_DarkTheme
        }
        return super.getActivityThemeResId()
    }

    override fun initWindow() {
        super.initWindow()
        StatusBarUtils.applyTopMargin(binding.container)
        StatusBarUtils.applyTopMargin(binding.folderList)
    }

    override fun initViews() {
        super.initViews()

        initRecyclerView()
        initFolderPanel()
        updateSendButton()

        // Runs last so that the adapter and the folder picker already exist when results arrive.
        // Id 0 is the only id onCreateLoader accepts.
        loaderId = LoaderManager.getInstance(this).initLoader(0, null, this).id
    }

    private fun initRecyclerView() {
        // The adapter is capped at maxCount. This activity receives its onCheck, onPreview and
        // onLongPress callbacks.
        mediaAdapter = TalroLiaAdapter(extraOption.maxCount).also {
            it.setOnCheckClickListener(this)
        }
        rvMedia = RecyclerView(this).also {
            // Four-column grid.
            it.setLayoutManager(GridLayoutManager(this, 4))
            it.setAdapter(mediaAdapter)
            it.setHasFixedSize(true)
        }

        binding.container.addView(rvMedia)
    }

    override fun onPreview(item: MediaFile?) {
        // A null item is the camera cell.
        if (item == null) {
            openCamera()
        } else if (item.isVideo()) {
            pickVideo(item)
        } else {
            pickImages(item)
        }
    }

    private fun openCamera() {
        // Does nothing while the selection is already full.
        if (!mediaAdapter.isFull()) {
            PictureNavigator.finishHost(activity)
        }
    }

    override fun onCheck(item: MediaFile?) {
        item ?: return
        // Deselecting is always allowed. Only adding a new item while the adapter is full is
        // refused, with a toast.
        if (!mediaAdapter.selectedList.contains(item) && mediaAdapter.isFull()) {
            ToastAlert.showStyled(this, StringResUtils.getFormattedString(R.string.media_pick_max_count_check, extraOption.maxCount))
            return
        }
        // A GIF whose header has not been parsed yet is parsed off the main thread first, so the
        // limit check in mediaClickHandler sees its size and frame count.
        if (item.isGif() && !item.hasMeta) {
            Observable.just(item)
                    .map { prepareMedia(it) }
                    .compose(RxUtils.ioTransformer())
                    .doOnNext { mediaClickHandler(it) }
                    .bindObservable(activity)
                    .subscribe()
        } else {
            mediaClickHandler(item)
        }
    }

    /**
     * Used for the camera result: the new file is toggled into the selection, and the activity
     * finishes at once with the whole selection.
     */
    private fun addMediaAndRefresh(item: MediaFile?) {
        if (item != null) {
            mediaAdapter.toggleSelect(item)

            finishWithSelection()
        }
    }

    private fun finishWithSelection() {
        val selection = mediaAdapter.selectedList
        // Paths follow selectedList order. With nothing selected, this still returns RESULT_OK
        // with an empty list.
        val files = selection.map { it.path }
        finishWithImages(ArrayList(files))
    }

    /**
     * 返回用户选择的图片
     */
    private fun finishWithImages(imageList: ArrayList<String>) {
        // The key matches readImageList.
        setResult(Activity.RESULT_OK, Intent().putExtra("image_list", imageList))
        finish()
    }

    private fun pickImages(item: MediaFile) {
        // The preview receives a window of at most 50 images around the tapped one. It also gets a
        // copy of the option whose picked field holds the current selection, so it can show which
        // items are checked.
        pageAroundIndex(item, mediaAdapter.mediaList) { position, mediaItems ->
            val paths = mediaItems.map { it.path }
            val highlights = paths.map { Picture(it) }
            val picturePageOption: PictureHighlight = PictureHighlight(position, highlights, extraOption.copy(picked = mediaAdapter.selectedList.map { it.path }))
            PictureNavigator.startImagePickDetail(activity, picturePageOption)
        }
    }

    /**
     * 进入大图预览前，以点击的图片为中心最多取50张图片
     */
    private fun pageAroundIndex(target: MediaFile,
                                mediaItems: List<MediaFile>,
                                p: (position: Int, data: List<MediaFile>) -> Unit) {
        // Videos are dropped first, so index counts only images. A target that is a video or not
        // in the list gives -1 and a toast.
        val imageOnly = mediaItems.filterTo(ArrayList(mediaItems.size)) { it.isImage() }
        val index = imageOnly.indexOf(target)
        if (index < 0) {
            ToastAlert.showStyled(this, "图片异常")
            return
        }
        val count = imageOnly.size
        if (count <= 50) {
            //图片不超过50张，不用处理
            p(index, imageOnly)
            return
        }
        var preList: List<MediaFile> = ArrayList()
        var processList: List<MediaFile> = ArrayList()
        // Example with 100 images and index 40: the window is [15, 65) and the position is 25.
        // With index 10, the left side is short by 15, so the right side grows: the window is [0,
        // 50) and the position is 10.
        if (index + 25 < count) {
            //分成max-index，取以当前位置为基础的右边25张
            val nextIndex = index + 25
            //左边取25，右边取25，左边不足时由右边补足
            val greatThanOrEqualZero = index - 25 >= 0
            val endIndex = if (greatThanOrEqualZero) nextIndex else nextIndex + abs(index - 25)
            val startIndex = if (greatThanOrEqualZero) index - 25 else 0
            processList = imageOnly.subList(index, endIndex)
            preList = imageOnly.subList(startIndex, index)
        } else {
            //右边取到末尾
            //右边不足25张时由左边补足
            val exceedsEnd = index + 25 - count > 0
            // Example with 100 images and index 90: the right side is short by 15, so the start
            // moves left to 90-25-15=50. The window is [50, 100) and the position is 40. In this
            // branch the start is at least 0, because count is over 50 here.
            val startIndex = index - 25 - if (exceedsEnd) index + 25 - count else 0
            processList = imageOnly.subList(index, count)
            preList = imageOnly.subList(startIndex, index)
        }
        val postList = ArrayList<MediaFile>()
        postList.addAll(preList)
        postList.addAll(processList)
        // preList.size is the target's position inside the combined window.
        p(preList.size, postList)
    }

    private fun pickVideo(media: MediaFile) {
        // A video can only be chosen while nothing is selected; the final choice comes back as a
        // TalroLiaEvent.
        if (mediaAdapter.hasSelected()) {
            ToastAlert.showStyled(this, "选择图片后不能选择视频")
            return
        }
        // The limit check also runs here, so an over-limit video never reaches the preview page.
        if (media.isOutOfLimits(extraOption)) {
            ToastAlert.showStyled(this, media.getDurationErrorMessage(extraOption))
            return
        }
        JikeRouter.openVideoPreview(this, media.path, true)
    }

    /**
     * 返回用户选择的视频
     */
    private fun finishWithVideo(media: MediaFile, width: Int, height: Int, mute: Boolean) {
        // The key matches readVideoMeta. The video's size and mute flag come from the preview
        // event, not from MediaStore.
        setResult(Activity.RESULT_OK, Intent().putExtra("video", VideoMeta(media.path, media.thumbPath, width, height, media.duration * 1000, mute)))
        finish()
    }

    /**
     * 预处理动图，获得宽高和帧数
     */
    private fun prepareMedia(media: MediaFile) = loadMediaInfo(media)

    /**
     * Same work as prepareMedia, used by the load-time scan of every item rather than the GIF
     * check in onCheck.
     */
    private fun prepareMediaForScan(media: MediaFile) = loadMediaInfo(media)

    private fun launchExternalPicker() {
        // Refused when full, because the file it returns is added on top of the current selection.
        if (mediaAdapter.isFull()) {
            ToastAlert.showStyled(this, StringResUtils.getFormattedString(R.string.media_pick_max_count_check, extraOption.maxCount))
            return
        }

        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // From Android N the read URI grant flag is added to the pick intent.
        if (SdkVersion.isAtLeastN) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The explicit component sends the pick to that one activity instead of a chooser. The
        // result comes back under request code 911.
        intent.setComponent(ComponentName("com.google.android.apps.photos", "com.google.android.apps.photos.picker.external.ExternalPickerActivity"))
        Navigator.launchForResult(activity, intent, 911)
    }

    @Suppress("UsePropertyAccessSyntax")
    private fun initFolderPanel() {
        // The controller opens and closes the folder panel. The picker lists folders in
        // binding.folderList.
        val mediaRoot = ContextUtils.getContentView(this)
        folderController = PictureFolderController(mediaRoot)
        mediaFolderPicker = MediaFolderPicker(binding.folderList).also {
            it.setOnFolderClickListener { item: MediaGroup, isViewOnly: Boolean ->
                if (TextUtils.equals(item.id, "google_photo")) {
                    launchExternalPicker()
                } else if (isViewOnly) {
                    // 切换到所选文件夹
                    val isAllFolder = TextUtils.equals(item.id, "all")
                    // The "all" folder is flagged to the adapter. The scroll to the top is posted
                    // 200 ms after the data swap.
                    mediaAdapter.updateData(isAllFolder, item.items)
                    binding.folderText.text = item.title
                    postDelayed({
                        rvMedia.smoothScrollToPosition(0)
                    }, 200)
                }
                // 切换文件夹面板
                folderController.toggleFolder(mediaFolderPicker.getCount())
            }
        }

        // Tapping the folder header toggles the panel. The subscription is bound to the activity
        // lifecycle.
        binding.folderLayout.clicks()
                .bindObservable(activity)
                .subscribe { folderController.toggleFolder(mediaFolderPicker.getCount()) }
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // With no option the intent is rejected. Otherwise this sets extraOption, which the theme,
        // status bar, adapter and limit checks all read.
        val option = intent.getParcelableExtra<TalroLiaOption>("pick_option") ?: return false
        extraOption = option
        pendingMedia.addAll(option.picked.map { MediaFile(File(it)) })
        return true
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        binding.sendLayout.run {
            title = ""
            // Falls back to R.string.ok when the option gives no action text.
            tvSend.text = extraOption.actionContent ?: getString(R.string.ok)
            DecorationUtils.attach(root, ScaleAnimation())
            root.setOnClickListener {
                finishWithSelection()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so a permission revoked while the activity is in the background
        // closes the picker on return.
        if (!PermissionRequester.isGranted(this, Permission.STORAGE)) {
            LoaderManager.getInstance(this).destroyLoader(loaderId)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Camera result: the URI from PictureNavigator is downloaded to a file, and that file
            // is added to the selection, which finishes the activity. The empty error handler in
            // subscribe stops an unhandled-error crash; the toast comes from doOnError.
            1 -> {
                PictureNavigator.getCameraUri()?.let {
                    ServiceRegistry.requireService(ShareHost::class).downloadImage(it.toString(), false)
                            .doOnNext { onCameraFile(it) }
                            .doOnError { onLoadError(it) }
                            .bindObservable(activity)
                            .subscribe({ }, { })
                }
            }
            // External picker result: the returned URI is downloaded to a local file, which
            // onVideoFileSelected adds to the selection. A download error is shown as a toast.
            911 -> {
                data?.data?.run {
                    ServiceRegistry.requireService(ShareHost::class).downloadUri(this@TalroLiaActivity, this, true)
                            .doOnSuccess { onVideoFileSelected(it) }
                            .bindSingle(activity)
                            .subscribe({ }, { onLoadError(it) })
                }
            }
        }
    }

    private fun onVideoFileSelected(file: File) {
        // The downloaded file's path is appended after the current selection, and everything is
        // returned under "image_list".
        val finalList = mediaAdapter.selectedList
                .map { it.path }
                .plus(listOf(file.path))
        finishWithImages(ArrayList(finalList))
    }

    private fun onLoadError(it: Throwable) {
        // A throwable without a message shows an empty toast.
        ToastAlert.showStyled(this, it.message ?: "")
    }

    private fun onCameraFile(file: File) {
        addMediaAndRefresh(MediaFile(file))
    }

    private fun updateSendButton() {
        // Call after every selection change. An empty selection disables the button and swaps its
        // background and text colors.
        val count = mediaAdapter.selectedList.size
        val hasPicked = count > 0
        binding.sendLayout.root.isEnabled = hasPicked
        ShapeBackgrounds.fillBuilderWithColor(if (hasPicked) R.color.bg_jikeYellow else R.color.tint_tertiary)
                .withShadowRadius(100f)
                .applyTo(binding.sendLayout.root)
        binding.sendLayout.tvSend.setTextColor(color(if (hasPicked) R.color.solid_gray_4 else R.color.solid_white_1))
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: TalroLiaEvent) {
        // A non-empty path means a tap from a preview page. A missing path with send set asks to
        // finish with the selection.
        val targetPath = event.path
        if (!targetPath.isNullOrEmpty()) {
            val targetFile = MediaFile.fromPath(event.path)
            // The item is found by equality with MediaFile.fromPath. When nothing matches, indexOf
            // gives -1, getOrNull gives null, and the event is ignored.
            val index = mediaAdapter.mediaList.indexOf(targetFile)
            val item = mediaAdapter.mediaList.getOrNull(index) ?: return
            if (!event.isVideo) {
                mediaClickHandler(item)
            } else {
                // A video event ends the activity at once with the video result.
                finishWithVideo(item, event.width, event.height, event.mute)
            }
        } else {
            if (event.send) {
                finishWithSelection()
            }
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        if (id == 0) {
            // Only non-empty images and videos, newest first by DATE_ADDED.
            return CursorLoader(this, FILES_URI, PROJECTION,
                    "(${MediaStore.Files.FileColumns.SIZE}>0) AND ("
                            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                            + " OR (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + "))",
                    null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")
        } else {
            // Any id other than 0 throws.
            throw IllegalStateException("cant find the loader id")
        }
    }

    private fun loadMediaInfo(media: MediaFile): MediaFile {
        // 视频不解析信息
        if (!media.isVideo()) {
            // Videos are returned unchanged.
            if (media.isGif()) {
                try {
                    // The whole file is read to parse the GIF header. hasMeta is set only on
                    // success, so after an IOException it stays false and onCheck will try again
                    // next time.
                    val metadata = GifHeaderParser().setData(FileUtils.readBytes(media.path)).parseHeader()
                    media.framesNumber = metadata.numFrames
                    media.width = metadata.width
                    media.height = metadata.height
                    media.hasMeta = true
                } catch (e: IOException) {
                    LogForest.error(t = e)
                }

            } else {
                // Bounds-only decoding reads the size without allocating pixels. If BitmapFactory
                // cannot decode the file, outWidth and outHeight are -1.
                val option = BitmapFactory.Options().also {
                    it.inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(media.path, option)
                media.width = option.outWidth
                media.height = option.outHeight
            }
        }
        // Returns the same instance it was given, changed in place.
        return media
    }

    override fun onLongPress(media: MediaFile?) {
        // Only when maxCount is exactly 9 and the item is not a GIF. The cropped image is split
        // into tiles, and their paths become the result.
        if (extraOption.maxCount == 9 && media != null && !media.isGif()) {
            ImageCropper.cropImage(this, File(media.path)).firstOrError()
                    .flatMap { cropImage(it) }
                    .doOnSuccess { onCropDone(it) }
                    .bindSingle(this)
                    .subscribe({ }, { })
        }
    }

    /**
     * Only a split failure shows this toast. A crop stream that ends empty makes firstOrError
     * fail, and that error reaches the empty subscribe handler silently.
     */
    private fun cropImage(it: Uri) = TileSplitter.splitImageFile(this, it).doOnError { onCropError(it) }

    private fun onCropError(it: Throwable) {
        ToastAlert.showMessage("生成九图失败")
    }

    private fun onCropDone(it: List<String>) {
        // The result is set before the toast. finish() does not stop the rest of this method from
        // running.
        finishWithImages(ArrayList(it))
        ToastAlert.showMessage("九图生成成功啦 (๑•̀ㅂ•́) ✧ ")
    }

    private fun showVideoFolderGuide() {
        // The guide is offered only when the folder list contains a group equal to
        // MediaGroup("video"). ShareHost.showTip receives the tip key, and the lambda anchors the
        // tip at the folder header with GuideConfigurer.
        if (mediaFolderPicker.getFolders().contains(MediaGroup("video"))) {
            ServiceRegistry.requireService(ShareHost::class).showTip(activity, "user_guide_tip_video_folder") {
                GuideTip
                        .with(binding.folderLayout, GuideConfigurer)
                        .show()
            }
        }
    }

}
