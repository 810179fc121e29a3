package com.weltatix.jike.glide;

import com.bumptech.glide.Glide;
import com.weltatix.jike.core.AppContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Written from its caller (SecretaryActivity's picture preview): a picture's file as Glide downloads and caches it.
 */
public final class GlideFileLoader {

    private GlideFileLoader() {
    }

    /** The file of the picture at {@code url} (a web address or a local uri), delivered on the main thread. */
    public static Observable<File> load(String url) {
        return Observable.fromCallable(() -> Glide.with(AppContext.context()).downloadOnly().load(url).submit().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
