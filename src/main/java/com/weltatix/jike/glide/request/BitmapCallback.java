package com.weltatix.jike.glide.request;

/**
 * Written from its callers (the debug picture pages): what an {@link ImageRequest} hands its loaded picture to.
 */
public interface BitmapCallback<T> {

    void onLoaded(T resource);
}
