/*
 * Holds only the id from a custom topic create or apply result.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.support.annotation.Keep;

@Keep
public class CustomTopicCreateOrApplyResult {

    public String id;
}
