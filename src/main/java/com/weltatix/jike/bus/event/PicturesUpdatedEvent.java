/*
 * The constructor packs both arguments into one Data holder, so subscribers read the message id
 * and its pictures together through the data field.
 */
package com.weltatix.jike.bus.event;

import com.weltatix.jike.data.message.PictureUrlsBean;

import java.util.List;

/**
 * Written for this project from its caller (ui/activity/CommentActivity): the message messageId's
 * new pictures.
 */
public class PicturesUpdatedEvent {
    public final Data data;

    public PicturesUpdatedEvent(String messageId, List<PictureUrlsBean> pictures) {
        data = new Data(messageId, pictures);
    }

    /**
     * Only this package can build a Data; the pictures list is kept as passed, not copied.
     */
    public static class Data {
        public final String messageId;
        public final List<PictureUrlsBean> pictures;

        Data(String messageId, List<PictureUrlsBean> pictures) {
            this.messageId = messageId;
            this.pictures = pictures;
        }
    }
}
