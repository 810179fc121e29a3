/*
 * Runs the capture screen for a story: it shows a live camera preview, records video or takes a
 * photo from the shutter, and also lets the user pick media from the album. Every capture or pick
 * ends in navigator.toEdit with a StorySnapshot, and failures end in a toast. The camera exists
 * only between startCamera and stopCamera. While cameraView is null, shutter and flip taps do
 * nothing except send tracking events. recordStartTime is written when recording starts and read
 * when recording fails. The handler holds the delayed tasks for the title hint, and onDestroyView
 * clears them.
 */
package media

import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import app.camera.CameraSource
import app.camera.VideoCaptureConfig
import app.video.capture.CaptureFactory
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.story.ui.widget.ShutterView
import com.weltatix.jike.library.data.client.VideoMeta
import app.crop.ImageCropper
import ui.binding.ConstraintShutterBinding
import app.delegate.lazyFactory
import app.gl.RoundLayer
import app.image2.ImageLoader
import io.belvinor.android.veditor.camera.CameraView
import java.io.File
import layout.LayoutWidthHelper
import app.logging.LogForest
import app.share3.ShareOptionsProvider
import app.story.publish.CacheFileFactory
import app.story.publish.StorySnapshot
import app.rxlifecycle.bindMaybe
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindSingle
import app.sdk.CrashReporter
import app.init.ServiceRegistry
import app.theme.dipToPixels
import app.theme.dipToPx
import app.theme.getColor
import app.theme.withArguments
import app.toast.ToastAlert
import app.page.TrackBuilder
import transform.RoundedCornersTransformation
import app.util.ImageSaver
import app.util.RxUtils
import app.util.ViewBinder
import app.video.MediaSource
import app.video.VideoInfo

class StoryEditFragment : StoryCreationStageFragment() {

    companion object Factory {
        private const val ARG_EXTRA_OPEN_CAMERA = "open_camera"

        /**
         * The flag is read in setupShutterControls, and when it is true the camera opens as soon
         * as the view is ready.
         */
        fun newInstance(isOpenCamera: Boolean): StoryEditFragment {
            return StoryEditFragment().withArguments(ARG_EXTRA_OPEN_CAMERA to isOpenCamera)
        }
    }

    override val stageLayoutId: Int
        get() = R.layout.fragment_story_edit

    /**
     * Wall-clock milliseconds at the last recording start, used only by onError to choose which
     * toast to show.
     */
    private var recordStartTime: Long = 0
    /**
     * Bound to contentLayout on first use, so it must not be read before the stage layout exists.
     */
    private val binding by lazyFactory { ViewBinder.bind(ConstraintShutterBinding::class.java, contentLayout) }
    /**
     * One controller for the whole fragment, handed to every camera view that startCamera builds.
     */
    private val sessionController by lazy { Camera1Source() }
    /**
     * Runs on the main thread so the hint tasks can animate views; onDestroyView cancels
     * everything posted here.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun isRefreshEnabled(): Boolean {
        navigator.goBack()
        return true
    }

    override fun defaultPageName(): PageName {
        return PageName.STORY_EDIT
    }

    /**
     * The camera may open inside setupShutterControls, so it attaches to binding.frame before
     * limitWidth is applied.
     */
    override fun onViewReady(rootView: View) {
        super.onViewReady(rootView)
        setupShutterControls()
        setupGalleryButton()
        LayoutWidthHelper.limitWidth(binding.frame)
    }

    private fun setupShutterControls() {
        binding.shutterView.setCallback(object : ShutterView.Callback {
            override fun onStart() {
                recordStartTime = System.currentTimeMillis()
                // The keyframe interval depends on a device capability flag read from
                // CameraSource.
                val encoderConfig = if (CameraSource.supportIframe) {
                    VideoCaptureConfig(iFrameInterval = 1)
                } else {
                    VideoCaptureConfig(iFrameInterval = 0)
                }
                // The export file created here is the one later delivered to onFileReady.
                cameraView?.startRecording(CacheFileFactory.createExportFile(), encoderConfig)
                TrackBuilder.with(requireContext()).clickEvent("story_edit_click")
                        .contentInfo { setContent("take_video") }
                        .track()

                // 取消其他音源播放
                ContextCompat.getSystemService(requireContext(), AudioManager::class.java)
                        ?.requestAudioFocus({ focusChange ->
                            LogForest.debug("video story capture audio focus changed -> $focusChange")
                        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            }

            override fun onConfirm() {
                // The result arrives later, through onFileReady or onError in the callback set by
                // startCamera.
                cameraView?.stopRecording()
            }

            override fun onAbort() {
                // This callback takes a photo rather than cancelling anything; the result arrives
                // through onSaved or onFailure.
                cameraView?.takePicture(CacheFileFactory.createImageFile())
                TrackBuilder.with(requireContext()).clickEvent("story_edit_click")
                        .contentInfo { setContent("take_photo") }
                        .track()
            }

        })

        binding.avatar.setOnClickListener {
            // The camera is flipped only if it is running; the tracking event is sent either way.
            cameraView?.switchCamera()
            TrackBuilder.with(requireContext()).clickEvent("story_edit_click")
                    .contentInfo { setContent("flip") }
                    .track()
        }

        // With no arguments, or a false flag, the camera stays closed until startCamera is called
        // from outside.
        arguments?.let {
            if (it.getBoolean(ARG_EXTRA_OPEN_CAMERA)) {
                startCamera()
            }
        }
    }

    private fun setupGalleryButton() {
        binding.coverImage.setOnClickListener {
            chooseStoryMedia()
        }

        // doOnSuccess runs only if a thumbnail path is emitted; otherwise the cover keeps its
        // current drawable.
        RecentMediaLoader.latestThumbnail(requireContext())
                .compose(RxUtils.uiTransformer())
                .doOnSuccess { thumbPath ->
                    ImageLoader.forFragment(this).asBitmap()
                            .load(thumbPath)
                            .placeholder(ColorDrawable(getColor(requireContext(), R.color.defaultBackgroundPlaceholder)))
                            .transform(RoundedCornersTransformation(requireContext(), dipToPixels(requireActivity(), 6).toFloat(), borderWidth = dipToPx(requireActivity(), 2)))
                            .into(binding.coverImage)
                }
                .bindMaybe(this)
                .subscribe()
    }

    //region 相机
    private var cameraView: CameraView? = null

    /**
     * The post delays the measuring until the title has been laid out. The hint shows only if
     * there is room below the shutter: for example, root height 800 px, shutter bottom 700 px and
     * 42 dp = 84 px gives 800 > 784, so it fades in and hides after 3 s.
     */
    private val layoutCheckTask = Runnable {
        binding.title.post {
            val contentHeight = binding.root.height
            val buttonsHeight = binding.shutterView.bottom
            if (contentHeight > buttonsHeight + dipToPx(requireActivity(), 42)) {
                binding.title.animate().alpha(1f).setDuration(300).start()
                handler.postDelayed(hideHintTask, 3000)
            }
        }
    }

    /**
     * Fades the hint out; it is scheduled only by layoutCheckTask.
     */
    private val hideHintTask = Runnable {
        binding.title.animate().alpha(0f).setDuration(300).start()
    }

    /**
     * Each call builds a new camera view attached to binding.frame and sets its callback. Photo
     * results come back through onSaved and onFailure, video results through onFileReady and
     * onError.
     */
    fun startCamera() {
        layoutCheckTask.run()
        cameraView = CaptureFactory.getInstance(requireContext())
                .withCamera(sessionController)
                .configure {
                    place(RoundLayer(), defaultRect())
                }
                .attach(binding.frame, this)
        cameraView?.callback = object : CameraView.Callback {
            override fun onSaved(file: File) {
                // The file is scanned so that the system media index sees it before the editor
                // opens.
                ImageSaver.scanMediaFile(file)
                navigator.toEdit(StorySnapshot.fromPictureFile(file))
            }

            override fun onFailure(e: Throwable) {
                ToastAlert.show(requireContext(), "拍照失败")
                CrashReporter.captureException(CameraPhotoException(e))
            }

            override fun onFileReady(file: File) {
                ImageSaver.scanMediaFile(file)
                // Clips under three seconds are kept on disk and scanned, but they do not open the
                // editor.
                if (isFileSizeSufficient(file)) {
                    navigator.toEdit(StorySnapshot.fromVideoFile(file))
                } else {
                    ToastAlert.show(requireContext(), "录制视频过短")
                }
            }

            override fun onError(throwable: Throwable) {
                // Elapsed time since onStart decides the message: a start at 10 000 ms and an
                // error at 12 500 ms gives 2 500 < 3 000, so the error is shown as "too short".
                if (System.currentTimeMillis() - recordStartTime < 3000) {
                    ToastAlert.show(requireContext(), "录制视频过短")
                } else {
                    ToastAlert.show(requireContext(), "录制视频失败")
                }
                CrashReporter.captureException(CameraRecordException(throwable))
            }
        }
        LogForest.tag("StoryCamera").debug("start camera")
    }

    /**
     * The threshold implies that VideoInfo reports duration in microseconds, so a 2.9 s clip (2
     * 900 000) returns false.
     */
    private fun isFileSizeSufficient(file: File): Boolean {
        val mediaSource = MediaSource.FileSource(file)
        val mediaInfo = VideoInfo.of(mediaSource)
        return mediaInfo.duration >= 3000000 // 3s
    }

    /**
     * Dropping the reference turns the shutter and flip actions back into no-ops until startCamera
     * runs again.
     */
    fun stopCamera() {
        binding.frame.removeAllViews()
        cameraView = null
        LogForest.tag("StoryCamera").debug("stop camera")
    }

    //endregion

    //region 选择图片
    private fun chooseStoryMedia() {
        TrackBuilder.with(requireContext()).clickEvent("story_edit_click")
                .contentInfo { setContent("album") }
                .track()
        // The pair holds an image path and a video meta. The image wins if both are set; if
        // neither is set, nothing happens. Errors are swallowed by the empty error handler.
        ServiceRegistry.get(ShareOptionsProvider::class)
                .selectVideo(coreActivity)
                .doOnSuccess { pair ->
                    val (imagePath, videoMeta) = pair
                    when {
                        imagePath != null -> onImagePicked(imagePath)
                        videoMeta != null -> onVideoMetaPicked(videoMeta)
                    }
                }
                .bindSingle(this)
                .subscribe({}, {})
    }

    private fun onVideoMetaPicked(meta: VideoMeta) {
        TrackBuilder.with(requireContext()).clickEvent("album_choose_click")
                .contentInfo { setMediaType("video") }
                .track()
        // The picked video goes straight to the editor, with no three-second length check.
        navigator.toEdit(StorySnapshot.fromVideoFile(File(meta.path)))
    }

    private fun onImagePicked(imagePath: String) {
        TrackBuilder.with(requireContext()).clickEvent("album_choose_click")
                .contentInfo { setMediaType("picture") }
                .track()
        // The crop screen opens with its bottom controls hidden. toFile works only on file-scheme
        // URIs, so the cropper is expected to emit a local file URI.
        ImageCropper.cropImage(coreActivity, File(imagePath)) {
            setHideBottomControls(true)
        }.bindObservable(this)
                .subscribe { navigator.toEdit(StorySnapshot.fromPictureFile(it.toFile())) }
    }
    //endregion

    override fun onDestroyView() {
        // Removes pending show or hide hint tasks so that none of them animate the title after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
