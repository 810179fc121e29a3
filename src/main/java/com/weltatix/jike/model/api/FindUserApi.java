package com.weltatix.jike.model.api;

import app.net.NetworkManager;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.library.data.server.response.finduser.FindUserListResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Written for this project from its callers (the older find-user lists): the people one may know from elsewhere.
 */
public final class FindUserApi {

    private FindUserApi() {
    }

    /**
     * The signed-in user's Weibo friends who are on the app, in one list. No file names the endpoint:
     * /users/weiboFriends is this project's own path (the stand-in server answers it).
     */
    public static Observable<List<ClientData>> fetchWeiboUsers() {
        return NetworkManager.createCall("/users/weiboFriends", FindUserListResponse.class)
                .toObservable()
                .map(response -> new ArrayList<ClientData>(response.data));
    }
}
