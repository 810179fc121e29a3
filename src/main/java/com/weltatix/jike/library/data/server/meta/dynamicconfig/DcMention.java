/*
 * Holds the silent mention user limit and a switch that turns mentions off.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@Keep
public class DcMention {

    public int maxSilentMentionUsers;

    /**
     * 是否禁用 @ 提及
     */
    public boolean disabled;
}
