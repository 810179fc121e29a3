/*
 * A test message with an integer type, a title and a list of image strings that starts empty.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CrawlerTestMessage extends ClientData {

    public int type;
    public String title;
    public List<String> images = new ArrayList<>();

}
