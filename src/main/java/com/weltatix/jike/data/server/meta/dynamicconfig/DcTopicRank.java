/*
 * Carries only a public list of title strings, null until one is assigned.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DcTopicRank {
    public List<String> titles;
}
