/*
 * Wraps one boolean saying whether similar topics exist.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import androidx.annotation.Keep;

@Keep
public class HasSimilarTopics {

    public boolean hasSimilar;
}
