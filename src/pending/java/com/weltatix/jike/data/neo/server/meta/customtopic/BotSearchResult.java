/*
 * One bot search hit: a picture, a name, a selection flag, a suggested topic name and description,
 * a preview, and an untyped parameter list that starts empty.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BotSearchResult extends ClientData {

    public String pic;
    public String name;
    public boolean selected;
    public String suggestedTopicName;
    public String suggestedTopicDesc;

    public String preview;
    public List<Object> parameters = new ArrayList<>();
}
