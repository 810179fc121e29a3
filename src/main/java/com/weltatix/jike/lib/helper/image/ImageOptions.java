package com.weltatix.jike.lib.helper.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.weltatix.jike.core.callback.ArgsCallback;
import android.graphics.drawable.Drawable;

/**
 * Written for this project from its callers (the older comment holders): how ImageLoader shows a
 * picture (its transformations, its placeholder, the size it loads at and its priority).
 */
public final class ImageOptions {
    final BitmapTransformation[] transformations;
    final int placeholder;
    final int width;
    final int height;
    final Priority priority;

    private ImageOptions(Builder builder) {
        transformations = builder.transformations;
        placeholder = builder.placeholder;
        width = builder.width;
        height = builder.height;
        priority = builder.priority;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private BitmapTransformation[] transformations = new BitmapTransformation[0];
        private int placeholder;
        private int width;
        private int height;
        private Priority priority = Priority.NORMAL;

        public Builder transform(BitmapTransformation... transformations) {
            this.transformations = transformations;
            return this;
        }

        public Builder transforms(BitmapTransformation... transformations) {
            return transform(transformations);
        }

        /** The size to load at (Integer.MIN_VALUE: the picture's own); none given: the view's. */
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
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
