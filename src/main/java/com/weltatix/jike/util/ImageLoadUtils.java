package com.weltatix.jike.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Written for this project from its callers (the older daily screen and its rows, the older welcome
 * screen): pictures loaded into views through Glide.
 */
public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    /** The application's context where an activity is already gone, so Glide takes no dead page. */
    public static Context getSafeContext(Context context) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return context.getApplicationContext();
        }
        return context;
    }

    public static void load(String url, ImageView view) {
        Glide.with(getSafeContext(view.getContext())).load(url).into(view);
    }

    /** A cover fills its view, cropped to it. */
    public static void loadCover(String url, ImageView view) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        load(url, view);
    }

    /** Fetches a picture into Glide's caches ahead of its view (the welcome screen's banners), the memory one too when inMemory. */
    public static void loadImage(String url, boolean inMemory) {
        Glide.with(app.util.AppContext.getApp()).load(url).skipMemoryCache(!inMemory).preload();
    }
}
