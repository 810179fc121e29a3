package com.weltatix.jike.video;

import android.os.Build;

import app.media.VideoUtils;

/**
 * What the older display settings ask of the device's video playback, written from their callers.
 */
public final class VideoHelper {

    private VideoHelper() {
    }

    /** Autoplay is offered only where the app plays video (the built VideoUtils tells). */
    public static boolean isAutoPlayUnavailable() {
        return !VideoUtils.INSTANCE.isSupported();
    }

    /** Whether a playing video can move to another surface: MediaCodec.setOutputSurface, from Android 6 on. */
    public static boolean supportsMultiSurface() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
