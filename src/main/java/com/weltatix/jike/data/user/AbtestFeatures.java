/*
 * Experiment flags. Gson maps the NEW_USER_GUIDE JSON key onto newUserGuide, a raw string whose
 * listed values are the three GUIDE_ constants.
 */
package com.weltatix.jike.data.user;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.data.JsonType;

@JsonType
public class AbtestFeatures {

    public static final String GUIDE_NO_GUIDE = "NO_GUIDE";

    public static final String GUIDE_TOPIC_GUIDE = "TOPIC_GUIDE";

    public static final String GUIDE_TAG_GUIDE = "TAG_GUIDE";

    @SerializedName("NEW_USER_GUIDE")

    public String newUserGuide;
}
