package com.weltatix.jike.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Written from its callers (the debug picture pages): a picture loaded through GlideApp as a bitmap, optionally
 * transformed, and handed to a {@link BitmapCallback} once it is ready (nothing is handed on when it fails).
 */
public final class ImageRequest {

    private final GlideRequests requests;
    private RequestBuilder<Bitmap> request;

    private ImageRequest(Context context) {
        requests = GlideApp.with(context);
    }

    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }

    public ImageRequest asBitmap() {
        request = requests.asBitmap();
        return this;
    }

    public ImageRequest load(String url) {
        request = request.load(url);
        return this;
    }

    public ImageRequest transform(Transformation<Bitmap> transformation) {
        request = request.transform(transformation);
        return this;
    }

    public void into(BitmapCallback<Bitmap> callback) {
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
