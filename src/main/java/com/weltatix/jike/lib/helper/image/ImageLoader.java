/*
 * Loads a url into an ImageView through Glide. The two short overloads build ImageOptions and
 * forward to the full one, which applies the placeholder, priority, optional size and
 * transformations, then either sets the view or hands the drawable to a callback.
 */
package com.weltatix.jike.lib.helper.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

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
        // A zero width means no override, and height is applied only together with a non-zero
        // width.
        if (options.width != 0) {
            request = request.override(options.width, options.height);
        }
        if (options.transformations.length > 0) {
            request = request.transform(options.transformations);
        }
        into(request, view, options);
    }

    /**
     * load(String) yields a Drawable request, so the cast below holds.
     */
    @SuppressWarnings("unchecked")
    private static void into(RequestBuilder<?> request, ImageView view, ImageOptions options) {
        // Without keepDrawable, Glide sets the view itself. With it, this code never sets the
        // view: the result goes only to options.callback and is dropped when that callback is
        // null.
        if (!options.keepDrawable) {
            request.into(view);
            return;
        }
        ((RequestBuilder<Drawable>) request).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (options.callback != null) {
                    options.callback.call(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public static void load(ImageView view, String url) {
        load(view, url, ImageOptions.builder().build());
    }
}
