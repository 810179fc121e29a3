/*
 * Holds a single id string and nothing else.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import androidx.annotation.Keep;

@Keep
public class CustomTopicCreateOrApplyResult {

    public String id;
}
