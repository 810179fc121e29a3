package com.weltatix.jike.business.chat.domain;

import com.weltatix.jike.data.neo.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.data.neo.server.meta.chat.message.ImageChatMessage;
import com.weltatix.jike.data.neo.server.meta.chat.message.StickerChatMessage;
import com.weltatix.jike.data.neo.server.meta.chat.message.TextChatMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Written from its callers (business/chat/ui ChatActivity; ChatListActivity): the messages the user writes, before
 * they are sent, each with a local id, which the sent message keeps; the conversation list's pokes entrance; and
 * (business/chat/domain ConversationDetailPresenter) a conversation with a user that the app has none of yet.
 */
public final class ChatMessageFactory {

    private ChatMessageFactory() {
    }

    public static ChatMessage createText(String text) {
        TextChatMessage m = create(new TextChatMessage(), "TEXT", "text", text);
        m.description = text;
        return m;
    }

    /** A sticker, by its key. */
    public static ChatMessage createSticker(String key) {
        return create(new StickerChatMessage(), "STICKER", "sticker", key);
    }

    /** A picture from the local file at {@code path}; it is uploaded when sent. */
    public static ChatMessage createImage(String path) {
        ImageChatMessage m = create(new ImageChatMessage(), "IMAGE", "picture", new Picture(path));
        m.localPic = new Picture(path);
        return m;
    }

    private static <T extends ChatMessage> T create(T m, String type, String key, Object value) {
        m.type = type;
        Map<String, Object> payload = new HashMap<>();
        payload.put(key, value);
        m.payload = payload;
        m.localId = UUID.randomUUID().toString();
        m.status = ChatMessage.STATUS_LOADING;
        return m;
    }

    /** The pokes entrance of the conversation list, which ChatListActivity fills with the stored pokes. */
    public static Conversation createPokesConversation() {
        Conversation conversation = new Conversation();
        conversation.id = Conversation.POKES_ENTRANCE;
        conversation.type = Conversation.POKES_ENTRANCE;
        return conversation;
    }

    /** A one-to-one conversation with {@code user}; {@code synced}: whether the server has it already. */
    public static Conversation createConversation(User user, boolean synced) {
        Conversation conversation = new Conversation();
        conversation.user = user;
        conversation.name = user.screenName();
        conversation.type = Conversation.STATUS_CHAT;
        conversation.synced = synced;
        return conversation;
    }
}
