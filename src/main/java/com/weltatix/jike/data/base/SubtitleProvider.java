package com.weltatix.jike.data.base;

/**
 * A recommended item that shows a subtitle (the reason it is recommended).
 */
public interface SubtitleProvider {
    Object getSubtitleObj();
}
