package com.weltatix.jike.model.api;

import com.weltatix.jike.data.neo.server.response.PersonalUpdate2MessageResponse;

import app.net.NetworkManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The older screens' banner and personal update requests, on the app's network stack.
 */
public final class BannerApi {

    private BannerApi() {
    }

    /**
     * The message (its id and type) that the personal update with the given id shows, on the main thread.
     */
    public static Observable<PersonalUpdate2MessageResponse> getPersonalUpdate2Message(String personalUpdateId) {
        return NetworkManager.createRequest("/personalUpdate/getMessage", PersonalUpdate2MessageResponse.class)
                .param("id", personalUpdateId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
