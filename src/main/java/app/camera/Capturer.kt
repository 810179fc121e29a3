/*
 * Records camera frames and microphone audio into one MP4 file, using an AVC encoder fed through
 * an EGL window surface and an AAC encoder fed from AudioRecord. Three handler threads share the
 * work. The GL thread sets up the encoders, draws frames and handles start, stop and state
 * changes, while the video and audio threads each run a blocking drain loop. Whichever encoder
 * reports its output format second starts the muxer under the shared lock. A stop request ends the
 * audio loop, which then raises the video end flag so the video loop can close the muxer.
 */
package app.camera

import android.content.Context
import android.media.AudioFormat.CHANNEL_IN_MONO
import android.media.AudioFormat.CHANNEL_IN_STEREO
import android.media.AudioFormat.ENCODING_PCM_16BIT
import android.media.AudioRecord
import android.media.AudioRecord.getMinBufferSize
import android.media.MediaCodec
import android.media.MediaCodec.createEncoderByType
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaMuxer.OutputFormat
import android.media.MediaRecorder
import android.opengl.EGLContext
import android.os.Handler
import android.os.HandlerThread
import app.media.transcode.EglWindowSurface
import app.video.MuxerFactory
import app.video.capture.CaptureLog
import java.util.concurrent.atomic.AtomicBoolean
import garsario.isEndOfStream

/**
 * Construction starts all three threads and queues encoder setup on the GL thread; the threads are
 * quit only by the end-of-recording path.
 */
class Capturer(
    private val context: Context,
    private val eglContext: EGLContext,
    private val output: MuxerFactory,
    private val render: RotationLayer,
    private val config: VideoCaptureConfig,
) {
    class CaptureException(message: String, cause: Throwable? = null) : Exception(message, cause)

    interface Callback {
        fun onError(exception: CaptureException)
        fun onSuccess()
    }

    companion object MediaFormats {
        private fun createVideoFormat(config: VideoCaptureConfig): MediaFormat {
            val format =
                MediaFormat.createVideoFormat(
                    MediaFormat.MIMETYPE_VIDEO_AVC,
                    config.resolution.width,
                    config.resolution.height
                )
            format.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate)
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval)
            return format
        }

        private fun createAudioFormat(config: VideoCaptureConfig): MediaFormat {
            val format =
                MediaFormat.createAudioFormat(
                    MediaFormat.MIMETYPE_AUDIO_AAC,
                    config.audioSampleRate,
                    config.audioChannelCount
                )
            format.setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC
            )
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.audioBitRate)
            return format
        }
    }

    /**
     * Assigned on the GL thread in setupEncoders. Whichever encoding thread adds the second track
     * sets muxerStarted under lock, and the video loop checks it before stopping the muxer.
     */
    private lateinit var muxer: MediaMuxer
    private var muxerStarted = false
    private lateinit var inputSurface: EglWindowSurface

    private lateinit var videoEncoder: MediaCodec
    private lateinit var audioEncoder: MediaCodec
    private lateinit var audioRecorder: AudioRecord
    /**
     * Filled by createAudioRecord, and also the number of bytes asked of the recorder for each
     * encoder input buffer.
     */
    private var minBufferSize = 0
    /**
     * True from start() until the audio loop takes an end request; while it is false, each queued
     * audio buffer carries END_OF_STREAM.
     */
    private var recording = false

    private val glThread = HandlerThread("VCapturer-GL-Thread")
    private val videoThread = HandlerThread("VCapturer-Video-Encoding-Thread")
    private val audioThread = HandlerThread("VCapturer-Audio-Encoding-Thread")

    private val glHandler: Handler
    private val videoHandler: Handler
    private val audioHandler: Handler

    /**
     * Guards track registration, muxer start, sample writes and muxer stop, which the video and
     * audio threads would otherwise race on.
     */
    private val lock = Any()

    /**
     * Each track index stays -1 until that encoder's format-change event adds it, and both must be
     * non-negative before any sample is written.
     */
    private var videoTrack = -1
    private val videoBufferInfo = MediaCodec.BufferInfo()
    private var audioTrack = -1
    private val audioBufferInfo = MediaCodec.BufferInfo()

    /**
     * Cross-thread end requests. stop() or releaseVideoEncoder set the audio flag and the audio
     * loop reads it; the audio loop sets the video flag when it finishes and the video loop reads
     * it. Both start true and start() clears them.
     */
    private val videoEosPending = AtomicBoolean(true)
    private val audioEosPending = AtomicBoolean(true)

    /**
     * True whenever no video loop is running, and stop() ignores requests while it is true.
     */
    private val videoDone = AtomicBoolean(true)
    private val wroteSamples = AtomicBoolean(false)
    private val audioDone = AtomicBoolean(false)

    /**
     * Runs on the video thread until the encoder emits END_OF_STREAM or a second format change is
     * reported, then stops the encoder and stops or releases the muxer. It returns true if any
     * error went through callback, which makes start() skip onSuccess.
     */
    private fun encodeVideo(callback: Callback): Boolean {
        var eosReceived = false
        var hasException = false
        while (!eosReceived && !hasException) {
            // End of input is signalled once, on the first pass after the audio loop has finished.
            if (videoEosPending.get()) {
                videoEncoder.signalEndOfInputStream()
                videoEosPending.set(false)
            }
            // Waits up to 10 ms. Negative codes other than a format change reach drainVideoOutput,
            // which returns false for them, so the loop simply polls again.
            when (val videoTrackIndex = videoEncoder.dequeueOutputBuffer(videoBufferInfo, 10_000)) {
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    if (muxerStarted) {
                        callback.onError(CaptureException("Unexpected change in video encoding format."))
                        hasException = true
                    }
                    // The muxer is started once both the audio and the video track are added
                    synchronized(lock) {
                        videoTrack = muxer.addTrack(videoEncoder.outputFormat)
                        if (audioTrack >= 0 && videoTrack >= 0) {
                            muxerStarted = true
                            muxer.start()
                        }
                    }
                }

                else -> {
                    eosReceived = drainVideoOutput(videoTrackIndex)
                }
            }
        }
        // A failed encoder stop is reported but does not skip the muxer cleanup below.
        try {
            videoEncoder.stop()
        } catch (exception: IllegalStateException) {
            callback.onError(CaptureException("Video encoder stop failed!", exception))
            hasException = true
        }
        try {
            synchronized(lock) {
                // MediaMuxer.stop() is only valid after start(), which needs both tracks; if audio
                // never produced a format, the muxer is released without being started.
                if (muxerStarted) {
                    muxer.stop()
                }
                muxer.release()
            }
        } catch (exception: IllegalStateException) {
            callback.onError(CaptureException("Muxer stop failed!", exception))
            hasException = true
        }
        muxerStarted = false
        videoDone.set(true)
        CaptureLog.d("video encode finish")
        return hasException
    }

    /**
     * Returns whether this buffer carried END_OF_STREAM; negative indices and null buffers return
     * false. Output that arrives before both tracks exist, or that has zero size, is released
     * without being written.
     */
    private fun drainVideoOutput(bufferIndex: Int): Boolean {
        if (bufferIndex < 0) {
            return false
        }
        val encodedBuffer = videoEncoder.getOutputBuffer(bufferIndex)
        if (encodedBuffer == null) {
            return false
        }
        if (audioTrack >= 0 && videoTrack >= 0 && videoBufferInfo.size > 0) {
            encodedBuffer.position(videoBufferInfo.size)
            encodedBuffer.limit(videoBufferInfo.offset + videoBufferInfo.size)
            // The sample time is replaced with the monotonic clock in microseconds, the same clock
            // used for audio input timestamps.
            videoBufferInfo.presentationTimeUs = System.nanoTime() / 1000
            synchronized(lock) {
                if (!wroteSamples.get()) {
                    wroteSamples.set(true)
                }
                muxer.writeSampleData(videoTrack, encodedBuffer, videoBufferInfo)
            }
        }
        videoEncoder.releaseOutputBuffer(bufferIndex, false)
        return videoBufferInfo.isEndOfStream()
    }

    /**
     * Runs on the audio thread. Each pass fills at most one encoder input buffer from the
     * microphone, then drains all ready output, until the encoder emits END_OF_STREAM. It then
     * releases the recorder and encoder, raises the video end flag and quits its own thread. It
     * always returns false.
     */
    private fun encodeAudio(callback: Callback): Boolean {
        var eosReceived = false
        var eosQueued = false
        while (!eosReceived) {
            // Clearing recording here makes the buffer read in this pass carry END_OF_STREAM; the
            // loop then only drains output until the encoder reports end of stream.
            if (audioEosPending.get()) {
                audioEosPending.set(false)
                recording = false
            }
            // Blocks until an input buffer is free. Once END_OF_STREAM has been queued no more
            // input is taken, and -1 skips straight to draining.
            var index = if (eosQueued) -1 else audioEncoder.dequeueInputBuffer(-1)
            if (index >= 0) {
                val inputBuffer = audioEncoder.getInputBuffer(index)
                inputBuffer!!.clear()
                val dataRead = audioRecorder.read(inputBuffer, minBufferSize)
                if (dataRead > 0) {
                    audioEncoder.queueInputBuffer(
                        index, 0, dataRead,
                        System.nanoTime() / 1000, if (recording) 0 else MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    )
                } else {
                    // A read of zero or an error code still queues an empty buffer, so the
                    // end-of-stream flag is delivered even when no audio was read.
                    audioEncoder.queueInputBuffer(
                        index, 0, 0,
                        System.nanoTime() / 1000, if (recording) 0 else MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    )
                }
                eosQueued = !recording
            }
            // Drains ready output buffers; a format change or an empty queue ends the pass
            do {
                val encoderOutputAvailable =
                    audioEncoder.dequeueOutputBuffer(audioBufferInfo, 0)
                when (encoderOutputAvailable) {
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        synchronized(lock) {
                            // Mirrors the video branch: the thread that adds the second track
                            // starts the muxer.
                            audioTrack = muxer.addTrack(audioEncoder.outputFormat)
                            if (audioTrack >= 0 && videoTrack >= 0) {
                                muxerStarted = true
                                muxer.start()
                            }
                        }
                    }

                    MediaCodec.INFO_TRY_AGAIN_LATER ->
                        break

                    else -> {
                        eosReceived = drainAudioOutput(encoderOutputAvailable)
                    }
                }
            } while (encoderOutputAvailable >= 0 && !eosReceived)
        }
        try {
            audioRecorder.stop()
        } catch (exception: IllegalStateException) {
            callback.onError(CaptureException("Audio recorder stop failed!", exception))
        }
        audioRecorder.release()
        try {
            audioEncoder.stop()
        } catch (exception: IllegalStateException) {
            callback.onError(CaptureException("Audio encoder stop failed!", exception))
        }
        audioEncoder.release()
        // Lets the video loop signal its end of input, so the video side finishes only after the
        // audio stream has closed.
        videoEosPending.set(true)
        CaptureLog.d("audio encode finish")
        // The audio thread quits itself, since nothing else is posted to it after this loop.
        audioThread.quitSafely()
        return false
    }

    /**
     * Works like drainVideoOutput but also skips buffers with a zero presentation time. Write
     * failures are printed and swallowed, so draining continues to END_OF_STREAM.
     */
    private fun drainAudioOutput(bufferIndex: Int): Boolean {
        val encodedBuffer = audioEncoder.getOutputBuffer(bufferIndex)
        encodedBuffer!!.position(audioBufferInfo.offset)
        if (audioTrack >= 0 && videoTrack >= 0 && audioBufferInfo.size > 0 && audioBufferInfo.presentationTimeUs > 0) {
            CaptureLog.d("write audio size=${audioBufferInfo.size} offset=${audioBufferInfo.offset}")
            try {
                synchronized(lock) {
                    if (!audioDone.get()) {
                        wroteSamples.set(true)
                    }
                    muxer.writeSampleData(audioTrack, encodedBuffer, audioBufferInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        audioEncoder.releaseOutputBuffer(bufferIndex, false)
        return audioBufferInfo.isEndOfStream()
    }

    /**
     * Uses mono only for a channel count of exactly 1 and stereo for any other count. The
     * recorder's buffer is twice the platform minimum: a minimum of 3840 bytes gives a 7680-byte
     * buffer, while each read still asks for 3840.
     */
    private fun createAudioRecord(config: VideoCaptureConfig): AudioRecord {
        val channelConfig =
            if (config.audioChannelCount == 1) CHANNEL_IN_MONO else CHANNEL_IN_STEREO
        minBufferSize = getMinBufferSize(config.audioSampleRate, channelConfig, ENCODING_PCM_16BIT)
        return AudioRecord(
            MediaRecorder.AudioSource.MIC,
            config.audioSampleRate, channelConfig, ENCODING_PCM_16BIT,
            minBufferSize * 2
        )
    }

    /**
     * Runs once on the GL thread from init. The video encoder is configured before
     * createInputSurface, and the EGL surface is made current before render.init, so the layers'
     * GL resources belong to that context. The recorder is created here but started only in
     * start().
     */
    private fun setupEncoders() {
        CaptureLog.d("setup encoders")
        muxer = output.createMuxer(OutputFormat.MUXER_OUTPUT_MPEG_4)
        videoEncoder = createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        audioEncoder = createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        videoEncoder.configure(
            createVideoFormat(config),
            null, null, MediaCodec.CONFIGURE_FLAG_ENCODE
        )
        val inputSurface = videoEncoder.createInputSurface()
        this.inputSurface = EglWindowSurface(inputSurface, eglContext)
        this.inputSurface.makeCurrent()
        render.init(context)
        audioEncoder.configure(
            createAudioFormat(config),
            null, null, MediaCodec.CONFIGURE_FLAG_ENCODE
        )
        audioRecorder = createAudioRecord(config)
    }

    /**
     * Queues one frame on the GL thread: it draws the layers into the encoder's input surface,
     * stamps the frame with timestamp and swaps to submit it.
     */
    fun renderFrame(timestamp: Long) {
        glHandler.post {
            render.drawFrame()
            inputSurface.setPresentationTime(timestamp)
            inputSurface.swapBuffers()
        }
    }

    /**
     * Posted to the same looper after setupEncoders, so the encoders exist. The flags are reset
     * before the loops are posted, because encodeAudio ends the stream at once unless recording is true.
     */
    fun start(callback: Callback) {
        glHandler.post {
            CaptureLog.d("capturer start")
            videoEosPending.set(false)
            audioEosPending.set(false)
            videoDone.set(false)
            recording = true
            // The recorder and encoders are started before the loops are posted, so the first
            // dequeue calls see running codecs.
            audioRecorder.startRecording()
            audioEncoder.start()
            videoEncoder.start()
            audioHandler.post {
                encodeAudio(callback)
            }
            videoHandler.post {
                // onSuccess depends only on the video loop's result; audio stop errors go through
                // onError but do not prevent it.
                if (!encodeVideo(callback)) {
                    callback.onSuccess()
                }
                releaseVideoEncoder()
            }
        }
    }

    /**
     * Runs on the GL thread, where the surface and render layers were created, and then quits the
     * video and GL threads, so later posts to them are dropped.
     */
    private fun releaseVideoEncoder() {
        glHandler.post {
            render.release()
            inputSurface.release()
            videoEncoder.release()
            // stop() can no longer reach the GL thread, so audio is ended here too (a no-op once
            // the audio loop has finished).
            audioEosPending.set(true)
            videoThread.quitSafely()
            glThread.quitSafely()
        }
    }

    /**
     * Asks the audio loop to end. The request is ignored when no video loop is running or
     * recording has already been cleared, so repeated calls have no further effect.
     */
    fun stop() {
        glHandler.post {
            CaptureLog.d("capturer stop")
            if (!videoDone.get() && recording) {
                audioEosPending.set(true)
            }
        }
    }

    init {
        glThread.start()
        glHandler = Handler(glThread.looper)
        videoThread.start()
        videoHandler = Handler(videoThread.looper)
        audioThread.start()
        audioHandler = Handler(audioThread.looper)
        glHandler.post { setupEncoders() }
    }

    /**
     * Posted to the GL thread like every render change, so the layers are only touched on the
     * thread that owns the EGL context.
     */
    fun pauseRendering() {
        glHandler.post {
            render.skipNextFrame()
        }
    }

    /**
     * Uses the encoder resolution from config as the render size, not the preview size.
     */
    fun updateCameraState(state: CameraSource.State) {
        glHandler.post {
            CaptureLog.d("update camera state $state")
            render.applyState(config.resolution, state)
        }
    }
}
