/*
 * getRemainCount is totalCredit minus createdTopicCount, for example 5 - 3 = 2.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.support.annotation.Keep;

@Keep
public class Credit {

    public boolean hasCredit;
    public int totalCredit;
    public int createdTopicCount;

    public int getRemainCount() {
        return totalCredit - createdTopicCount;
    }
}
