package com.weltatix.jike.model.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.util.ImageUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Written for this project from its caller (the older topic history's header): a loaded picture
 * blurred into a backdrop, away from the main thread, handed back on it.
 */
public final class ImageApi {

    private static final ImageApi INSTANCE = new ImageApi();
    private static final int BLUR_RADIUS = 10;

    private ImageApi() {
    }

    public static ImageApi getInstance() {
        return INSTANCE;
    }

    public Observable<Bitmap> process(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return MessageApi.v1(ImageUtils.INSTANCE.blurBitmapObservable(bitmap, BLUR_RADIUS))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
