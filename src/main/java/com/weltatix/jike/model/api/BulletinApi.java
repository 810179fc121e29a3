package com.weltatix.jike.model.api;

import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.message.PayloadDto;
import com.weltatix.jike.library.data.server.meta.user.User;

import app.api.RecommendFeedApi;
import app.net.NetworkManager;
import io.reactivex.Observable;

/**
 * The older feed cards' closing calls (bulletins, tip cards, recommended users, disliked messages),
 * on the app's network stack; app.api's BulletinApi holds the newer bulletin calls.
 */
public final class BulletinApi {

    private BulletinApi() {
    }

    /**
     * The feed item (a bulletin, a tip card ...) is dismissed for the account; a pop-up bulletin is
     * consumed.
     */
    public static Observable<Object> dismiss(String id, String type) {
        return NetworkManager.createCall("/feedItem/dismiss", Object.class)
                .param("itemId", id)
                .param("itemType", type)
                .toObservable();
    }

    public static Observable<Object> remove(String id, String type) {
        return dismiss(id, type);
    }

    /** A recommended user is no longer recommended. */
    public static Observable<Object> dislike(User user) {
        return RecommendFeedApi.dismissUser(user, user);
    }

    /** The reason that the user picked for disliking the message goes back with its payload. */
    public static Observable<Object> dislike(MessageDto message, PayloadDto payload) {
        return RecommendFeedApi.sendFeedback(payload).toObservable();
    }
}
