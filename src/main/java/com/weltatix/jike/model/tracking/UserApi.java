package com.weltatix.jike.model.tracking;

import com.weltatix.jike.library.data.domain.ServerResponse;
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

    /** The installed app's version name (the welcome screen reports it with update). */
    public Observable<String> getVersion() {
        return Observable.fromCallable(() -> app.util.AndroidUtil.INSTANCE.getVersionName(app.util.AppContext.getApp()));
    }

    /** Saves the app version with the signed-in account's device record; answered on the main thread. */
    public Observable<ServerResponse> update(String version) {
        return MessageApi.v1(NetworkManager.createCall("/users/saveDeviceInfo", ServerResponse.class)
                .param("appVersion", version)
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    }

    /** Fetches the signed-in user anew and hands it to the account (model.api.UserApi.syncPreferences). */
    public Observable<Boolean> refresh() {
        return Observable.fromCallable(() -> {
            com.weltatix.jike.model.api.UserApi.syncPreferences();
            return true;
        });
    }

    /** Signs in with the username and password (its one caller passes false for the third argument). */
    public Observable<String> login(String username, String password, boolean flag) {
        return MessageApi.v1(AccountApi.loginWithAccount(username, password))
                .map(response -> response.getUser().id());
    }
}
