package app.video

/**
 * The stages of an edit, in order: onStart, onVideoStart, onDecoderInputEnd, onDecoderEnd,
 * onVideoEnd, onAudioStart, onAudioEnd (only with an audio track), onFinish. All do nothing here.
 */
open class TranscodeListener {
    open fun onStart() {}
    open fun onVideoStart() {}
    open fun onDecoderInputEnd() {}
    open fun onDecoderEnd() {}
    open fun onVideoEnd() {}
    open fun onAudioStart() {}
    open fun onAudioEnd() {}
    open fun onFinish() {}
}
