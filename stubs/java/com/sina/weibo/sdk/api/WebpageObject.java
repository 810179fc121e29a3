// Stand-in for the Weibo SDK (com.sina.weibo.sdk): a link card attached to a Weibo post.
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String actionUrl;
    public String title;
    public String description;
    public byte[] thumbData;
}
