package com.weltatix.jike.util;

import com.bumptech.glide.Glide;

import app.util.AppContext;

/**
 * Written for this project from its caller (the older welcome screen, preloading the banners'
 * pictures): fetches a picture into Glide's caches, the memory one too when inMemory.
 */
public final class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    public static void loadImage(String url, boolean inMemory) {
        Glide.with(AppContext.getApp()).load(url).skipMemoryCache(!inMemory).preload();
    }
}
