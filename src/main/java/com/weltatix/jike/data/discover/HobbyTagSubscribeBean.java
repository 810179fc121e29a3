/*
 * Plain @JsonType bean with a ref, topic object id, and subscribed and push flags.
 */
package com.weltatix.jike.data.discover;

import com.weltatix.jike.data.JsonType;

@JsonType
public class HobbyTagSubscribeBean {

    public String ref;
    public String topicObjectId;
    public boolean subscribed;
    public boolean push;
}
