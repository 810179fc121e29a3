/*
 * Tracks one video attached to a post being sent through three stages: compression, upload for a
 * server key, and handing that key to subscribers of keyObs. updateVideo sets the video and starts
 * compress(). After compressing, the video uploads at once when hasWifiPermission() is true or a
 * key subscriber exists; otherwise pendingUpload is set. keyObs creates a ReplaySubject that
 * tryFinish completes with the key once it is known, and subscribing resumes any pending compress
 * or upload. The path, flags and key go into a Parcel and are saved through persistSending, while
 * the subject, disposables and listener are @Transient and start empty after restore.
 */
package com.weltatix.jike.bu.personalupdate.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.weltatix.jike.library.data.client.VideoMeta
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import app.video.compress.MediaCodecDiagnostics
import compress.MuteRemuxer
import compress.Transcoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import app.logging.LogForest
import app.paging.ParcelLike
import app.paging.ParcelableHelper
import app.post.compose.SendPostTracer
import app.post.compose.SendingPostManager
import app.post.compose.VideoCompressor
import app.share10.ShareHost
import app.upload.UploadService
import app.util.NetworkUtil
import java.io.File

@Keep
class SendingVideo : ParcelLike {
    /**
     * Output of the last compression. A later compression reuses it after deleting its contents,
     * and it is deleted and nulled after a successful upload.
     */
    private var compressFilePath: String? = null
    /**
     * Once true, compress() skips transcoding and goes straight to the upload decision.
     */
    private var compressReady: Boolean = false
    /**
     * Set by a failed compression or by onRestoreFromDisk. The next keyObs subscription restarts
     * compression when a video is set.
     */
    private var pendingCompress: Boolean = false
    /**
     * Set when an upload is deferred or fails. The next keyObs subscription retries it, but only
     * if compressReady.
     */
    private var pendingUpload: Boolean = false
    /**
     * Once non-null, updateVideo and upload do no work and only deliver this key.
     */
    internal var key: String? = null

    @Transient
    var onLoadChangeListener: ((Pair<String?, String?>?) -> Unit)? = null
        set(value) {
            // A new listener is called at once with the current path and key when a video is set,
            // so one attached late still sees the current state.
            field = value
            this.videoMeta?.let {
                value?.invoke(it.path to key)
            }
        }

    /**
     * Non-null means someone is waiting for the key. requesting() checks this, which makes
     * compression upload immediately and lets progress be reported.
     */
    @Transient
    private var keySubject: Subject<String>? = null

    @Transient
    private var compressDisposable: Disposable? = null

    @Transient
    private var uploadDisposable: Disposable? = null

    var videoMeta: VideoMeta? = null
        private set

    constructor()

    constructor(source: Parcel) {
        this.videoMeta = source.readParcelable(VideoMeta::class.java.classLoader)
        this.compressFilePath = source.readString()
        this.compressReady = source.readByte().toInt() != 0
        this.pendingCompress = source.readByte().toInt() != 0
        this.pendingUpload = source.readByte().toInt() != 0
        this.key = source.readString()
    }

    constructor(message: UgcMessage) {
        if (message.hasOriginalVideo()) {
            message.video!!.let {
                videoMeta = VideoMeta("", it.picUrl(), it.width, it.height
                        , it.duration, false, true)
            }
        }
    }

    /**
     * Uses the video as it is when compressReady; otherwise it transcodes first.
     */
    private fun compress() {
        // Upload right away on a suitable network or when a key is being waited for
        val onCompressDone = {
            if (NetworkUtil.hasWifiPermission() || requesting()) {
                upload()
            } else {
                pendingUpload = true
            }
        }

        if (compressReady) {
            onCompressDone()
        } else {
            // Disposes any earlier run so two transcodes never write to the same output path at
            // once.
            this.compressDisposable?.dispose()
            this.compressDisposable = this.compressInternal(this.videoMeta!!)
                    .doOnNext {
                        compressReady = true
                        pendingCompress = false
                        onPropertiesChange()
                        onCompressDone()
                    }
                    .doOnError {
                        // The error is passed to the key waiter and then swallowed by
                        // subscribe({}, {}). The work stays pending until keyObs is subscribed
                        // again.
                        pendingCompress = true
                        keySubject?.onError(it)
                    }
                    .subscribe({}, {})
        }
    }

    private fun compressInternal(meta: VideoMeta): Observable<Any> {
        // A fresh output path is persisted right away, so a restored instance can find and reuse
        // it.
        val outputFile = if (this.compressFilePath != null) {
            File(this.compressFilePath!!).deleteRecursively()
            this.compressFilePath!!
        } else {
            VideoCompressor.createTempVideoPath().apply {
                this@SendingVideo.compressFilePath = this
                this@SendingVideo.onPropertiesChange()
            }
        }

        // A separate temp path is given to buildTranscoder and deleted when the stream terminates.
        val inputFile = VideoCompressor.createTempVideoPath()
        val transcoder = VideoCompressor.buildTranscoder(meta, inputFile, outputFile)
        return Transcoder.transcode(transcoder, CompressProgress())
                .doOnSubscribe { SendPostTracer.logCompressStart(meta) }
                .doOnNext { SendPostTracer.logCompressSuccess(meta, File(outputFile)) }
                .doOnError { error ->
                    SendPostTracer.logCompressFailure(meta, error)
                    // Diagnostics run on the main thread inside runCatching, so a failure while
                    // collecting them is dropped and does not change the error already sent
                    // downstream.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        runCatching {
                            val diagnostics = MediaCodecDiagnostics.collectDiagnostics(meta.path)
                            SendPostTracer.logCompressDiagnostic(meta, error, diagnostics)
                        }
                    }
                }
                .doOnNext { LogForest.info("Compress success! before:${File(meta.path).length() / 1000_000}M after:${File(outputFile).length() / 1000_000} M") }
                .doOnTerminate {
                    File(inputFile).deleteRecursively()
                }
    }

    private fun onPropertiesChange() {
        SendingPostManager.persistSending()
    }

    private fun requesting(): Boolean {
        return keySubject != null
    }

    /**
     * Emits only when both the subject and the key exist. It is called from several places because
     * either can arrive first.
     */
    private fun tryFinish() {
        this.keySubject?.let {
            this.key?.let {
                keySubject!!.onNext(this.key!!)
                keySubject!!.onComplete()
            }
        }
    }

    private fun upload() {
        if (this.key != null) {
            tryFinish()
            return
        }

        // Relies on an earlier compression having set the path, since upload() is reached only
        // after a compression success or with compressReady.
        val compressPath = this.compressFilePath!!
        var mutePath: String? = null
        // A muted video is remuxed into its own temp file, which is deleted once the upload
        // ends.
        var uploadMedia = if (this.videoMeta!!.mute) {
            // A muted video is remuxed into its own temp path, and that file is removed in
            // doFinally.
            mutePath = VideoCompressor.createTempVideoPath()
            MuteRemuxer.remux(compressPath, mutePath)
        } else {
            Observable.just(compressPath)
        }

        // Both the original path and the media path to send are passed to rxUploadVideoForKey.
        this.uploadDisposable = uploadMedia.flatMap {
            val path = this.videoMeta?.path ?: throw IllegalArgumentException("videoMeta can't be null!")
            UploadService.instance.rxUploadVideoForKey(File(path), File(it), onProgress = UploadProgress()).toObservable()
        }.doOnNext { key: String ->
            SendPostTracer.logUploadVideoSuccess(this.compressFilePath ?: "", key)
            LogForest.info("Upload success! key $key")
            // The key is stored before tryFinish so the waiter receives it. The compressed file is
            // then no longer needed and is deleted before the state is persisted.
            this.key = key
            this.onLoadChangeListener?.invoke(this.videoMeta!!.path to key)
            this.pendingUpload = false
            this.compressFilePath?.let { path ->
                File(path).deleteRecursively()
            }
            this.compressFilePath = null
            tryFinish()
            onPropertiesChange()
        }
        .doOnError {
            // pendingUpload lets the next keyObs subscription retry this upload, because
            // compressReady stays true.
            pendingUpload = true
            keySubject?.onError(it)
        }
        .doOnSubscribe { SendPostTracer.logUploadVideoStart(this.compressFilePath ?: "") }
        .doOnError { SendPostTracer.logUploadVideoFailure(this.compressFilePath ?: "", it) }
        .doFinally {
            mutePath?.let { path ->
                File(path).deleteRecursively()
            }
        }
        .subscribe({}, {})
    }

    /**
     * Resets everything. The listener is told null only when a video was actually set.
     */
    fun clear() {
        if (this.videoMeta != null) {
            this.videoMeta = null
            this.onLoadChangeListener?.invoke(null)
        }
        if (this.compressFilePath != null) {
            File(this.compressFilePath!!).deleteRecursively()
            this.compressFilePath = null
        }
        this.compressReady = false
        this.pendingCompress = false
        this.pendingUpload = false
        this.key = null
        this.keySubject = null
        this.compressDisposable?.let {
            it.dispose()
            this.compressDisposable = null
        }
        this.uploadDisposable?.let {
            it.dispose()
            this.uploadDisposable = null
        }
    }

    val keyObs: Observable<String>
        get() {
            // A remote video needs no compression or upload, so this returns the stored key or an
            // empty string.
            if (this.videoMeta != null && this.videoMeta!!.isRemote) {
                return Observable.just(this.key.orEmpty())
            }

            // Each read replaces the subject, so only the most recently obtained observable
            // receives the key. In doOnSubscribe, tryFinish runs last so an already-known key is
            // replayed at once.
            this.keySubject = ReplaySubject.create()
            return this.keySubject!!.hide()
                    .doOnSubscribe {
                        if (this.pendingUpload && compressReady) {
                            this.upload()
                        } else if (this.pendingCompress && this.videoMeta != null) {
                            this.compress()
                        }
                        tryFinish()
                    }
        }

    fun hasVideo(): Boolean {
        return this.videoMeta != null
    }

    /**
     * Once this flag is set, the next keyObs subscription recompresses into the saved
     * compressFilePath.
     */
    fun onRestoreFromDisk() {
        this.pendingCompress = true
    }

    /**
     * Passing the same meta skips clear(), so this only reruns compress(), which uploads directly
     * if compressReady.
     */
    fun retry() {
        this.videoMeta?.let {
            this.updateVideo(it)
        }
    }

    fun updateVideo(videoMeta: VideoMeta) {
        if (this.key != null) {
            tryFinish()
            return
        }

        // A different VideoMeta first clears the old files and state. An equal one keeps them and
        // only resumes the work.
        if (this.videoMeta != videoMeta) {
            this.clear()
            this.videoMeta = videoMeta
            this.onLoadChangeListener?.invoke(videoMeta.path to key)
        }

        this.compress()
    }

    /**
     * The write order must match the Parcel constructor: meta, path, the three flags as bytes,
     * then key.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.videoMeta, flags)
        dest.writeString(this.compressFilePath)
        dest.writeByte((if (this.compressReady) 1 else 0).toByte())
        dest.writeByte((if (this.pendingCompress) 1 else 0).toByte())
        dest.writeByte((if (this.pendingUpload) 1 else 0).toByte())
        dest.writeString(this.key)
    }

    override fun describeContents(): Int {
        return ParcelableHelper.describeContents(this)
    }

    companion object CREATOR : Parcelable.Creator<SendingVideo> {
        override fun createFromParcel(source: Parcel): SendingVideo = SendingVideo(source)

        override fun newArray(size: Int): Array<SendingVideo?> = arrayOfNulls(size)
    }

    private inner class UploadProgress : (Float) -> Unit {
        /**
         * Progress goes to SendingPostManager only while a key subscriber is waiting.
         */
        override fun invoke(percent: Float) {
            if (requesting()) {
                val kind = ShareHost.UploadKind.VIDEO_UPLOAD
                SendingPostManager.updateProgress(kind, percent)
            }
        }
    }

    private inner class CompressProgress : (Float) -> Unit {
        override fun invoke(p1: Float) {
            if (requesting()) {
                SendingPostManager.updateProgress(ShareHost.UploadKind.VIDEO_COMPRESS, p1)
            }
        }
    }
}
