package com.weltatix.jike.model.api;

import com.weltatix.jike.model.bean.BannerObject;
import com.weltatix.jike.model.response.base.ListResponse;
import com.weltatix.jike.network.DeviceUtil;

import java.util.List;

import app.net.NetworkManager;
import app.services.ServiceLocator;
import rx.Observable;

/**
 * The topic packages (banners) of the older banner list: a page from the server, from the given
 * offset; the first page is also kept in the app's store under "packages", which the list shows
 * first the next time it opens.
 */
public final class PackageRepository {

    private static final PackageRepository INSTANCE = new PackageRepository();

    static class PackagesResponse extends ListResponse<BannerObject> {
    }

    private PackageRepository() {
    }

    public static PackageRepository getInstance() {
        return INSTANCE;
    }

    public Observable<List<BannerObject>> getPackages(int skip) {
        return MessageApi.v1(NetworkManager.createRequest("/packages/list", PackagesResponse.class)
                .param("skip", skip)
                .param("limit", DeviceUtil.getPageSize())
                .toObservable())
                .map(response -> response.data).doOnNext(packages -> {
            if (skip == 0) {
                ServiceLocator.getStore().put("packages", packages);
            }
        });
    }
}
