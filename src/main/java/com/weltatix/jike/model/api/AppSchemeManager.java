package com.weltatix.jike.model.api;

import android.content.Context;

import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.model.response.UpdateResponse;
import com.weltatix.jike.util.InstallMarketHelper;

import app.net.NetworkManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Written for this project from its caller (the older about screen): whether an app store updates this install,
 * and the server's upgrade check, whose offer is kept ("upgrade_app_info") for the upgrade download to fetch.
 */
public final class AppSchemeManager {

    private static final AppSchemeManager INSTANCE = new AppSchemeManager();

    /** Whether the app's screens are up (the older welcome screen sets it on start). */
    private boolean active;

    private AppSchemeManager() {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public static AppSchemeManager getInstance() {
        return INSTANCE;
    }

    /** Installed through an app store that the app knows (the store then offers its updates). */
    public static boolean isInstalledFromStore(Context context) {
        return InstallMarketHelper.isGooglePlay() || InstallMarketHelper.INSTANCE.isHuawei();
    }

    /** Asks the server for an upgrade; an offered one is kept. fromUser: the user asked. */
    public Observable<UpdateResponse> requestUpdate(boolean fromUser) {
        return NetworkManager.createRequest("/app/checkUpgrade", UpdateResponse.class).toObservable()
                .doOnNext(response -> {
                    if (response.hasUpdate) {
                        AppCore.preferences().put("upgrade_app_info", response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
