package com.weltatix.jike.business.chat.event;

import com.weltatix.jike.data.neo.server.meta.chat.message.ImageChatMessage;

/**
 * Written from its callers (business/chat/ui/viewholder/content ImageContentHolder, which posts it when its picture
 * is tapped; business/chat/ui ConversationDetailFragment, which opens the conversation's pictures at it).
 */
public class ImagePreviewEvent {
    public final ImageChatMessage message;

    public ImagePreviewEvent(ImageChatMessage message) {
        this.message = message;
    }
}
