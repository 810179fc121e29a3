/*
 * Holds the list of topic ranking titles from the dynamic config.
 */
package com.weltatix.jike.data.neo.server.meta.dynamicconfig;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DcTopicRank {

    public List<String> titles;

}
