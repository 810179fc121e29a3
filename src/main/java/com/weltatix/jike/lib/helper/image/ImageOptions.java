package com.weltatix.jike.lib.helper.image;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.weltatix.jike.core.callback.ArgsCallback;
import android.graphics.drawable.Drawable;

/**
 * Written for this project from its callers (the older comment holders): how ImageLoader shows a
 * picture (its transformations and its placeholder).
 */
public final class ImageOptions {
    final BitmapTransformation[] transformations;
    final int placeholder;

    private ImageOptions(Builder builder) {
        transformations = builder.transformations;
        placeholder = builder.placeholder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private BitmapTransformation[] transformations = new BitmapTransformation[0];
        private int placeholder;

        public Builder transform(BitmapTransformation[] transformations) {
            this.transformations = transformations;
            return this;
        }

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public ImageOptions build() {
            ImageOptions options = new ImageOptions(this);
            options.keepDrawable = keepDrawable;
            options.callback = callback;
            return options;
        }

        private boolean keepDrawable;
        private ArgsCallback<Drawable> callback;

        /** The view keeps what it shows: the loaded picture goes to the callback alone. */
        public Builder keepDrawable(boolean keepDrawable) {
            this.keepDrawable = keepDrawable;
            return this;
        }

        public Builder callback(ArgsCallback<Drawable> callback) {
            this.callback = callback;
            return this;
        }
    }

    boolean keepDrawable;
    ArgsCallback<Drawable> callback;
}
