/*
 * Plain trackable record of a title, a list of image strings that starts empty, and an integer
 * type that defaults to 0.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import java.util.ArrayList;
import java.util.List;

@Keep
public class CrawlerTestMessage extends TrackableItem {

    public String title;

    public List<String> images = new ArrayList<>();

    public int type;
}
