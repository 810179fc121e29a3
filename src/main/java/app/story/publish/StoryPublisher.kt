/*
 * Runs one story send at a time and keeps its snapshot as a draft that can be stored in a file.
 * send builds an Rx chain: it encodes the picture or video, uploads the output for a key and
 * publishes it through StoryApi. Each stage posts a SendState to one LiveData, with encoding
 * filling 0.1 to 0.6 and upload 0.6 to 0.9. send, cancelSend and a successful send change only the
 * in-memory draft; the file is written or deleted only through setDraft with flush.
 */
package app.story.publish

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.StoryApi
import app.common.BusManager
import app.logging.LogForest
import app.logging.error
import app.toast.ToastAlert
import app.upload.UploadService
import app.util.AppPaths
import app.util.RxUtils
import com.weltatix.jike.library.data.server.meta.story.Story
import io.reactivex.ObservableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import util.ext.child
import java.io.File

object StoryPublisher {

    private val logger = LogForest.tag("SendingStory")

    private val draftFile by lazy {
        AppPaths.baseDir().child("story.draft")
    }

    private val stateLiveData = MutableLiveData<SendState>(SendState.Idle)

    private var uploadDisposable: Disposable? = null

    private var draftSnapshot: StorySnapshot? = null

    /**
     * Reads the last value delivered on the main thread, so a state just posted may not be visible
     * yet.
     */
    fun isUploading() = stateLiveData.value is SendState.Sending

    fun hasVideoDraft(): Boolean {
        val snapshot = draftSnapshot
        return snapshot != null && snapshot.isVideo
    }

    fun getStateLiveData(): LiveData<SendState> {
        return stateLiveData
    }

    fun getCurrentState(): SendState {
        return getStateLiveData().value!!
    }

    fun setDraft(draft: StorySnapshot?, flush: Boolean = true) {
        draftSnapshot = draft
        if (flush) {
            flushDraft()
        }
        // postValue lets this be called off the main thread, as restoreDraft does.
        stateLiveData.postValue(
            when (draftSnapshot) {
                null -> SendState.Idle
                else -> SendState.Cancelled
            }
        )
    }

    /**
     * Clearing through setDraft also deletes the draft file.
     */
    fun takeDraft(): StorySnapshot? {
        val snapshot = draftSnapshot
        setDraft(null)
        return snapshot
    }

    fun cancelSend() {
        // Disposing stops the chain before doOnSuccess or doOnError can run; the draft is cleared
        // in memory only, so the file is kept.
        uploadDisposable?.dispose()
        draftSnapshot = null
        stateLiveData.postValue(SendState.Idle)
    }

    fun send(snapshot: StorySnapshot, foregroundBitmap: Bitmap) {
        // A second send while the current chain exists and uploadDisposable!!.isDisposed is false is
        // ignored, not queued.
        if (uploadDisposable == null || uploadDisposable!!.isDisposed) {
            // Stored before sending so a failed send leaves the snapshot as the draft; only
            // success clears it.
            draftSnapshot = snapshot
            // The empty handlers leave outcomes to the doOn callbacks, and the error consumer
            // keeps RxJava from reporting the error as unhandled.
            uploadDisposable = when (snapshot.isVideo) {
                true -> createVideoStory(snapshot, foregroundBitmap)
                else -> createPictureStory(snapshot, foregroundBitmap)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { this.onSendStarted() }
                .doOnSuccess { this.onSendSuccess(it) }
                .doOnError { this.onSendError(it) }
                .subscribe({ }, { })
        }
    }

    private fun createVideoStory(snapshot: StorySnapshot, bitmap: Bitmap): Maybe<Story> {
        // Only the last progress item is kept and it must carry output, otherwise the null check
        // fails into onSendError. An emitter that completes with no items ends the Maybe empty, so
        // neither handler runs.
        return Observable.create(VideoStoryEmitter(snapshot.source, bitmap))
            .doOnNext { this.onVideoEncoded(it) }
            .lastElement()
            .map { it.output!! }
            .flatMap { this.uploadVideo(snapshot, it) }
            .flatMapObservable { this.publishStory(snapshot, it) }
            .firstElement()
    }

    private fun uploadVideo(snapshot: StorySnapshot, file: File): MaybeSource<String> {
        return UploadService.instance.rxUploadVideoForKey(File(snapshot.source), file, "story", this::updateUploadProgress).toMaybe()
    }

    private fun publishStory(snapshot: StorySnapshot, keys: String): ObservableSource<Story> {
        return StoryApi.addStory(snapshot, keys)
    }

    private fun createPictureStory(snapshot: StorySnapshot, bitmap: Bitmap): Maybe<Story> {
        return Observable.create(PictureStoryEmitter(snapshot.source, bitmap))
            .doOnNext { this.onPictureEncoded(it) }
            .lastElement()
            .map { it.output!! }
            .flatMap { this.uploadPicture(it) }
            .flatMap { this.publishSnapshot(snapshot, it) }
    }

    private fun uploadPicture(it: File): MaybeSource<String> {
        return UploadService.instance.rxUploadImageForKey(it, "story", this::updateUploadProgress).toMaybe()
    }

    private fun publishSnapshot(snapshot: StorySnapshot, it: String): MaybeSource<Story> {
        return StoryApi.addStory(snapshot, it)
            .firstElement()
    }

    private fun onSendSuccess(story: Story) {
        stateLiveData.postValue(SendState.Finished)
        BusManager.post(StoryWithFlag(true, story))
        draftSnapshot = null
    }

    /**
     * draftSnapshot stays set, so the failed story remains available as a draft.
     */
    private fun onSendError(throwable: Throwable) {
        stateLiveData.postValue(SendState.Failed)
        error(t = throwable) { "send video story fail" }
    }

    fun restoreDraft() {
        if (!draftFile.exists()) {
            return
        }
        // Passes flush=false so the draft just read is not written back.
        RxUtils.createAsync {
            try {
                val draft = draftFile.readText()
                setDraft(StorySnapshot.fromJson(draft), false)
                logger.info("restore local draft success!")
            } catch (e: Throwable) {
                logger.warn("restore local draft fail", e)
            }
        }.subscribe()
    }

    private fun onSendStarted() {
        stateLiveData.postValue(SendState.Sending(0.1f))
    }

    private fun updateUploadProgress(progress: Float) {
        // Upload progress p maps to 0.6..0.9, e.g. 0.5 gives 0.75.
        stateLiveData.postValue(SendState.Sending(0.6f + progress * 0.3f))
    }

    private fun onVideoEncoded(b: SendStoryProgress) {
        updateEncodeProgress(b.progress)
    }

    private fun onPictureEncoded(b: SendStoryProgress) {
        updateEncodeProgress(b.progress)
    }

    private fun updateEncodeProgress(progress: Float) {
        // Encode progress p maps to 0.1..0.6, e.g. 0.5 gives 0.35.
        stateLiveData.postValue(SendState.Sending(0.1f + 0.5f * progress))
    }

    private fun flushDraft() {
        // Captured before the async work so a later setDraft does not change what this run writes;
        // a null draft deletes the file.
        val draft = draftSnapshot
        RxUtils.createAsync {
            try {
                when (draft) {
                    null -> {
                        draftFile.delete()
                        logger.info("delete local draft")
                    }
                    else -> {
                        draftFile.writeText(draft.toJson())
                        logger.info("flush draft success")
                    }
                }
            } catch (e: Throwable) {
                logger.warn("flush draft fail", e)
            }
        }.subscribe()
    }

    fun showUploadingToast(context: Context) {
        // Shows a fixed styled message and does not check whether a send is running.
        ToastAlert.showStyled(context, "\u65e5\u8bb0\u8fd8\u672a\u4e0a\u4f20\u5b8c\u6210\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85")
    }

}
