package com.weltatix.jike.model.api;

import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.data.message.MessageListResponse;
import com.weltatix.jike.data.message.MessageResponse;
import com.weltatix.jike.model.bean.MessageObject;
import com.weltatix.jike.model.response.base.ListResponse;

import java.util.List;

import app.limit.Limits;
import app.net.NetworkManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The older screens' message requests (a message, a topic's messages, a topic's history), on the app's network stack;
 * the answers come as RxJava 1 observables, as those screens use them.
 */
public final class MessageApi {

    private static final MessageApi INSTANCE = new MessageApi();

    static class PopularResponse extends ListResponse<MessageObject> {
    }

    private MessageApi() {
    }

    public static MessageApi getInstance() {
        return INSTANCE;
    }

    /** The popular messages, the most popular first, a page from the given offset. */
    public Observable<List<MessageObject>> getPopular(int skip) {
        return v1(NetworkManager.createRequest("/messages/listPopular", PopularResponse.class)
                .param("skip", skip)
                .param("limit", Limits.getDefaultLimit())
                .toObservable())
                .map(response -> response.data);
    }

    /** A page of the messages whose words hold the keyword, the newest first, from the given offset. */
    public Observable<List<MessageObject>> searchMessages(String keyword, int skip) {
        return v1(NetworkManager.createRequest("/messages/searchOlder", PopularResponse.class)
                .param("keyword", keyword)
                .param("skip", skip)
                .param("limit", Limits.getDefaultLimit())
                .toObservable())
                .map(response -> response.data);
    }

    /** A topic's messages, the newest first, the first page. */
    public Observable<List<MessageObject>> getMessages(String topicId) {
        return getMoreMessages(topicId, null);
    }

    /** A topic's messages older than the given one (the first page when none is given). */
    public Observable<List<MessageObject>> getMoreMessages(String topicId, MessageObject last) {
        return v1(NetworkManager.createRequest("/messages/listTopicHistory", PopularResponse.class)
                .param("topicId", topicId)
                .param("loadMoreKey", last == null ? "" : last.getId())
                .param("limit", Limits.getDefaultLimit())
                .toObservable())
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The message with the given id.
     */
    public static Observable<MessageBean> fetchMessage(String messageId) {
        return v1(NetworkManager.createRequest("/messages/get", MessageResponse.class)
                .param("id", messageId)
                .toObservable())
                .map(response -> response.data);
    }

    /**
     * One page of the topic's messages, newest first; page 0 is the first, and each holds the
     * default page size.
     */
    public static Observable<List<MessageBean>> listTopicMessages(String topicId, int page) {
        int limit = Limits.getDefaultLimit();
        return v1(NetworkManager.createRequest("/messages/listTopicMessages", MessageListResponse.class)
                .param("topicId", topicId)
                .param("skip", page * limit)
                .param("limit", limit)
                .toObservable())
                .map(response -> response.data);
    }

    /**
     * Hands the network stack's RxJava 2 answer on to an RxJava 1 subscriber.
     */
    public static <T> Observable<T> v1(io.reactivex.Observable<T> source) {
        return Observable.unsafeCreate(subscriber -> {
            io.reactivex.disposables.Disposable disposable = source.subscribe(subscriber::onNext, subscriber::onError, subscriber::onCompleted);
            subscriber.add(rx.subscriptions.Subscriptions.create(disposable::dispose));
        });
    }
}
