/*
 * Announcement data with text, pictures and a title. The id is read from the JSON key "_id"
 * through Gson's SerializedName, and createdAt starts as Timestamp.now() when the object is built.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import app.util.Timestamp;
import com.weltatix.jike.data.neo.client.ClientData;

import java.util.List;

@Keep
public class Announcement extends ClientData {

    @SerializedName(value = "_id")
    public String id;
    public Timestamp createdAt = Timestamp.now();
    public String text;
    public List<String> pictures;
    public String title;

    public String profileImageUrl;

    public String username;
}
