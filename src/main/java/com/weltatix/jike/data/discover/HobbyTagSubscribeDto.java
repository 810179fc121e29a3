/*
 * Plain record of subscribed and push flags, topicObjectId and ref.
 */
package com.weltatix.jike.data.discover;

public class HobbyTagSubscribeDto {
    public boolean subscribed;
    public boolean push;
    public String topicObjectId;
    public String ref;
}
