package com.weltatix.jike.model.tracking;

import com.weltatix.jike.library.data.domain.ServerResponse;
import com.weltatix.jike.model.api.MessageApi;

import app.api.AccountApi;
import rx.Observable;

/**
 * Written for this project from its caller (the older welcome screen): reports the app's start to
 * the server for the signed-in account (the built app.api.AccountApi.getAppLaunch, /users/appLaunch).
 */
public final class StartupApi {

    private static final StartupApi INSTANCE = new StartupApi();

    private StartupApi() {
    }

    public static StartupApi getInstance() {
        return INSTANCE;
    }

    public Observable<ServerResponse> fetch() {
        return MessageApi.v1(AccountApi.INSTANCE.getAppLaunch());
    }
}
