package com.weltatix.jike.model.api;

import com.weltatix.jike.model.bean.DailyObject;
import com.weltatix.jike.model.response.DailyResponse;
import com.weltatix.jike.model.response.base.ListResponse;
import com.weltatix.jike.network.DeviceUtil;

import java.util.List;

import app.net.NetworkManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Written for this project from its caller (the older daily list): the daily issues, newest
 * first, a page from the given offset; and (the older daily screen) one issue by its index from
 * the newest, with the count of issues, delivered on the main thread.
 */
public final class DailyApi {

    static class DailiesResponse extends ListResponse<DailyObject> {
    }

    private static final DailyApi INSTANCE = new DailyApi();

    private DailyApi() {
    }

    public static DailyApi getInstance() {
        return INSTANCE;
    }

    public Observable<DailyResponse> getDaily(int index) {
        return MessageApi.v1(NetworkManager.createRequest("/dailies/get", DailyResponse.class)
                .param("index", index)
                .toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<DailyObject>> getDailyList(int skip) {
        return MessageApi.v1(NetworkManager.createRequest("/dailies/list", DailiesResponse.class)
                .param("skip", skip)
                .param("limit", DeviceUtil.getPageSize())
                .toObservable())
                .map(response -> response.data);
    }
}
