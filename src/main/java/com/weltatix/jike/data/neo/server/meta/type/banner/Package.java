/*
 * Holds a topic package from the server: its ids, name, intro, picture URL and topics. The topic
 * list starts empty, never null.
 */
package com.weltatix.jike.data.neo.server.meta.type.banner;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Package extends TypeNeo {

    public String packageId;
    public String name;
    public String intro;
    public String id;
    public String pictureUrl;
    public List<Topic> topics = new ArrayList<>();

}
