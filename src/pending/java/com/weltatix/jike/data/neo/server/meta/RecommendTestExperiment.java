/*
 * An experiment name with its list of groups; each group names its experiment and group, plus two
 * transient UI flags.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

import java.util.List;

@Keep
public class RecommendTestExperiment extends ClientData {
    public String experimentName;


    public List<RecommendTest> groups;

    @Keep
    public static class RecommendTest extends ClientData {
        public String experimentName;
        public String groupName;

        /**
         * Transient, so Java serialization leaves these out.
         */
        public transient boolean selected;
        public transient boolean showTitle;
    }
}
