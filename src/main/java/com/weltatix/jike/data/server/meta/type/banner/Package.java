/*
 * Describes a bundle of topics with a picture, a name and an intro. topics starts as an empty
 * list, and id and packageId are kept as separate fields.
 */
package com.weltatix.jike.data.server.meta.type.banner;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Package extends TypeNeo {

    public String id;

    public String pictureUrl;

    public String name;

    public String intro;

    public List<Topic> topics = new ArrayList<>();

    public String packageId;

}
