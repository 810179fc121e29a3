/*
 * Holds one flag telling whether similar topics exist.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.support.annotation.Keep;

@Keep
public class HasSimilarTopics {

    public boolean hasSimilar;
}
