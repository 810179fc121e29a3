package com.weltatix.jike.model.data;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Written for this project from its caller (the older daily rows): a picture shown from its middle
 * size first, then its full size, and the caller told once the full size shows.
 */
public final class ImageLoader2 {
    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    private ImageLoader2() {
    }

    public static ImageLoader2 get() {
        return INSTANCE;
    }

    public void display(ImageView view, String url, String middleUrl, Runnable onLargeShown) {
        Glide.with(view.getContext()).load(url)
                .thumbnail(Glide.with(view.getContext()).load(middleUrl))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        onLargeShown.run();
                        return false;
                    }
                })
                .into(view);
    }
}
