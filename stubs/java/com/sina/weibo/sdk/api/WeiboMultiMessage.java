// Stand-in for the Weibo SDK (com.sina.weibo.sdk): one post to share, made of text, images and a link card.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public MultiImageObject multiImageObject;
    public WebpageObject mediaObject;
}
