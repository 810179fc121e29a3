package com.weltatix.jike.model.tracking;

import com.weltatix.jike.library.data.server.response.user.UserResponse;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.model.api.MessageApi;

import app.net.NetworkManager;
import rx.Observable;

/**
 * Written for this project from its callers (the older login page): registering an account by
 * username and password, and signing in with them through the built account store
 * (model.api.AccountApi); each gives the signed-in user's id.
 */
public final class UserApi {

    private static final UserApi INSTANCE = new UserApi();

    private UserApi() {
    }

    public static UserApi getInstance() {
        return INSTANCE;
    }

    /** Registers the username with the password, then signs the new account in. */
    public Observable<String> register(String username, String password) {
        return MessageApi.v1(NetworkManager.createCall("/users/register", UserResponse.class)
                .param("username", username)
                .param("password", password)
                .toObservable()
                .flatMap(registered -> AccountApi.loginWithAccount(username, password)))
                .map(response -> response.getUser().id());
    }

    /** Signs in with the username and password (its one caller passes false for the third argument). */
    public Observable<String> login(String username, String password, boolean flag) {
        return MessageApi.v1(AccountApi.loginWithAccount(username, password))
                .map(response -> response.getUser().id());
    }
}
