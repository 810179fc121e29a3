/*
 * Holds whether the teen-mode reminder is on and its interval in milliseconds.
 */
package com.weltatix.jike.library.data.server.meta.configs;

import androidx.annotation.Keep;

@Keep
public class TeenModeDialogEntry {
    public boolean enable;
    public long showIntervalMs;
}
