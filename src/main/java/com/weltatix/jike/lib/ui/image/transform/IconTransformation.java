package com.weltatix.jike.lib.ui.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import transform.BitmapTransformation;

/**
 * Written for this project from its caller (view/holder/message MessageViewHolder): an icon drawn
 * at scale (e.g. 0.7 of the size asked for), centred on a clear square.
 */
public class IconTransformation extends BitmapTransformation {
    private final float scale;

    public IconTransformation(Context context, float scale) {
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.max(1, Math.min(outWidth, outHeight) > 0 ? Math.min(outWidth, outHeight) : Math.min(toTransform.getWidth(), toTransform.getHeight()));
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(0);
        int inset = Math.round(size * (1 - scale) / 2);
        new Canvas(result).drawBitmap(toTransform, null, new Rect(inset, inset, size - inset, size - inset), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + scale;
    }
}
