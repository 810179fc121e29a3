/*
 * Pairs an Audio with the MediaParam that produced it, copying the param's media id and stamping
 * creation time in epoch milliseconds. Equality and hash code depend only on the param, so audio
 * and timestamp never affect them.
 */
package com.weltatix.jike.bu.media.domain;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Audio;

@Keep
public class MediaContext {
    public MediaParam param;
    public Audio audio;
    public String id;
    public long ts;

    public MediaContext(Audio audio, MediaParam param) {
        this.audio = audio;
        this.param = param;
        // param must be non-null, since its mediaId is read here.
        this.id = param.mediaId;
        this.ts = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MediaContext) {
            return param.equals(((MediaContext) obj).param);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int re = 17;
        re = 31 * re + param.hashCode();
        return re;
    }
}
