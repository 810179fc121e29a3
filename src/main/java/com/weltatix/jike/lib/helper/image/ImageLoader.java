package com.weltatix.jike.lib.helper.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Written for this project from its callers (the older comment holders): loads a picture into a
 * view through Glide with the given options.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** The picture at url, the placeholder until it comes. */
    public static void load(String url, ImageView view, int placeholder) {
        load(view, url, ImageOptions.builder().placeholder(placeholder).build());
    }

    public static void load(ImageView view, String url, ImageOptions options) {
        RequestBuilder<?> request = Glide.with(view).load(url).placeholder(options.placeholder).priority(options.priority);
        if (options.width != 0) {
            request = request.override(options.width, options.height);
        }
        if (options.transformations.length > 0) {
            request = request.transform(options.transformations);
        }
        request.into(view);
    }
}
