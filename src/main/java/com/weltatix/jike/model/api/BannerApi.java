package com.weltatix.jike.model.api;

import com.weltatix.jike.data.category.CategoryDto;
import com.weltatix.jike.data.category.CategoryListResponseDto;
import com.weltatix.jike.data.neo.server.response.PersonalUpdate2MessageResponse;
import com.weltatix.jike.data.server.response.PackageResponse;

import java.util.List;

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

    /** Every topic category with its name, pictures and topics, on the main thread. */
    public static Observable<List<CategoryDto>> listCategories() {
        return NetworkManager.createRequest("/categories/list", CategoryListResponseDto.class)
                .toObservable()
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The topic package of the given id with its topics, on the main thread. */
    public static Observable<com.weltatix.jike.data.server.meta.type.banner.Package> getPackage(String packageId) {
        return NetworkManager.createRequest("/packages/get", PackageResponse.class)
                .param("id", packageId)
                .toObservable()
                .map(response -> response.data)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
