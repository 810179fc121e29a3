package com.weltatix.jike.model.api;

import com.weltatix.jike.data.category.CategoryBean;
import com.weltatix.jike.model.response.CategoryResponse;

import java.util.List;

import app.net.NetworkManager;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The older category screen's request: the topic categories, delivered on the main thread as an
 * RxJava 1 observable, as that screen uses it.
 */
public final class CategoryApi {

    private static final CategoryApi INSTANCE = new CategoryApi();

    private CategoryApi() {
    }

    public static CategoryApi getInstance() {
        return INSTANCE;
    }

    /**
     * Every category, with its name, icon and topic count.
     */
    public Observable<List<CategoryBean>> getCategories() {
        return MessageApi.v1(NetworkManager.createRequest("/categories/list", CategoryResponse.class).toObservable())
                .map(response -> response.data).observeOn(AndroidSchedulers.mainThread());
    }
}
