package com.weltatix.jike.data.server.meta.customtopic;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import app.util.Timestamp;
import com.weltatix.jike.library.data.client.TrackableItem;
import java.util.List;

@Keep
public class Announcement extends TrackableItem{

    public String username;
    /**
     * The JSON key is "_id", so it maps to id only through this annotation.
     */
    @SerializedName("_id")
    public String id;
    public String text;
    public List<String> pictures;

    /**
     * Starts as Timestamp.now(), so it holds a value when the data leaves createdAt out.
     */
    public Timestamp createdAt = Timestamp.now();

    public String title;
    public String profileImageUrl;

}
