package com.weltatix.jike.network.request;

import network.HttpClientProvider;
import okhttp3.Call;
import okhttp3.Dispatcher;

/**
 * Requests that belong to a screen: those sent with the screen as their tag end with it.
 */
public final class RequestManager {

    private RequestManager() {
    }

    /**
     * Cancels the queued and running calls of the shared client whose request carries the tag.
     */
    public static void cancel(Object tag) {
        Dispatcher dispatcher = HttpClientProvider.getInstance().getClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
