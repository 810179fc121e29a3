package com.weltatix.jike.model.api;

import com.weltatix.jike.model.bean.DailyObject;
import com.weltatix.jike.model.response.base.ListResponse;
import com.weltatix.jike.network.DeviceUtil;

import java.util.List;

import app.net.NetworkManager;
import rx.Observable;

/**
 * Written for this project from its caller (the older daily list): the daily issues, newest
 * first, a page from the given offset.
 */
public final class DailyApi {

    static class DailiesResponse extends ListResponse<DailyObject> {
    }

    private DailyApi() {
    }

    public static Observable<List<DailyObject>> getDailyList(int skip) {
        return MessageApi.v1(NetworkManager.createRequest("/dailies/list", DailiesResponse.class)
                .param("skip", skip)
                .param("limit", DeviceUtil.getPageSize())
                .toObservable())
                .map(response -> response.data);
    }
}
