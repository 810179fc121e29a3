/*
 * Decodes a tall image file strip by strip with BitmapRegionDecoder, scales each strip to the
 * screen width and shows the strips as consecutive ListView rows. loadImage builds the stream from
 * splitImage. decodeFile sets scaleRatio and the strip height, and decodeRegions cuts the strips,
 * retrying once after running out of memory. showBitmaps then installs an adapter whose rows use
 * scaleRatio for their height. A null strip list means memory ran out and is reported through
 * DecodeCallback.onFailed.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.weltatix.jike.ui.adapter.SimpleListAdapter;
import com.weltatix.jike.view.holder.BaseViewHolder;
import com.weltatix.jikelib.common.ActionSubscriber;
import com.weltatix.jikelib.util.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 长图展示控件，将长图分片解析后展示，避免单张bitmap过大造成内存不足
 */

public class LongPicListView extends ListView {

    /**
     * Screen width divided by image width; set during decoding and read when rows bind.
     */
    private float scaleRatio = 1;
    /**
     * Starts as the screen height in pixels; decodeFile replaces it with the strip height in
     * source-image pixels.
     */
    private int screenHeight;

    public LongPicListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LongPicListView(Context context) {
        this(context, null);
    }

    public LongPicListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        setDivider(null);
        screenHeight = ScreenUtil.getDisplayMetrics().heightPixels;
    }

    public void loadImage(File imgFile, DecodeCallback callback) {
        // isNotEmpty, notifyError and notifySuccess are attached to the stream, and an
        // ActionSubscriber is passed last.
        splitImage(imgFile)
                .a(LongPicListView::isNotEmpty)
                .a(throwable -> notifyError(callback, throwable))
                .b(results -> notifySuccess(callback, results))
                .b(new ActionSubscriber());
    }

    static Boolean isNotEmpty(List list) {
        // A null list passes so that the out-of-memory result still reaches showBitmaps; only an
        // empty list yields false.
        return list == null || !list.isEmpty();
    }

    private static void notifyError(DecodeCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onFailed(throwable);
        }
    }

    private void notifySuccess(DecodeCallback callback, List<Bitmap> results) {
        showBitmaps(callback, results);
    }

    /**
     * 将bitmap进行展示
     *
     * @param results bitmap集合
     */
    private void showBitmaps(DecodeCallback callback, List<Bitmap> results) {
        if (callback != null && results == null) {
            // 解析时内存不足
            callback.onFailed(new Throwable("Memory isn't enough"));
        } else {
            if (callback != null) {
                // The callback receives only the first strip, while the adapter gets every strip.
                callback.onLoaded(results.get(0));
            }
            setAdapter(new SimpleListAdapter<Bitmap>(results) {
                @Override
                protected BaseViewHolder<Bitmap> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
                    return new BaseViewHolder<Bitmap>(new ImageView(LongPicListView.this.getContext())) {
                        ImageView ivCanvas;

                        @Override
                        public void initViews() {
                            ivCanvas = (ImageView) itemView;
                            // FIT_XY stretches each strip to the row width and to the height set
                            // in bindData.
                            ivCanvas.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        @Override
                        public void bindData(Bitmap model, int position) {
                            // Row height is the strip height times scaleRatio, so a 960 px strip
                            // at ratio 2.0 becomes a 1920 px row.
                            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (model.getHeight() * scaleRatio));
                            ivCanvas.setLayoutParams(lp);
                            ivCanvas.setImageBitmap(model);
                        }
                    };
                }
            });
        }
    }

    /**
     * 分片加载图片
     *
     * @param imgFile 图片文件
     * @return 不同片段的Bitmap
     */
    private Observable<List<Bitmap>> splitImage(File imgFile) {
        return Observable.<List<Bitmap>>create(subscriber -> decodeFile(imgFile, subscriber))
                // 不占用ui线程进行解析
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread());
    }

    private void decodeFile(File img, Subscriber<? super List<Bitmap>> subscriber) {
        try {
            // Opens the file by path; an IOException from here goes to the subscriber's onError.
            BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(img.getPath(), true);
            // 以屏幕宽度为基准计算缩放比例
            scaleRatio = (float) ScreenUtil.getDisplayMetrics().widthPixels / regionDecoder.getWidth();
            // The floor of 1 keeps the strip loop advancing when the image is so much narrower
            // than the screen that the division rounds to 0.
            screenHeight = Math.max(1, (int) (ScreenUtil.getDisplayMetrics().heightPixels / scaleRatio));

            Rect block = new Rect();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = ScreenUtil.getDisplayMetrics().densityDpi;
            List<Bitmap> bitmaps = decodeRegions(regionDecoder, options, block, 1);
            // Every strip is decoded before the decoder is recycled.
            regionDecoder.recycle();
            subscriber.onNext(bitmaps);
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }

    /**
     * 对图片进行分片解析
     *
     * @param decoder 图片解析器
     * @param options decode的配置
     * @param block   可复用的范围对象
     * @return 对应不同片段的bitmap长图
     */
    private List<Bitmap> decodeRegions(BitmapRegionDecoder decoder, BitmapFactory.Options options, Rect block, int tryCount) {
        int width = decoder.getWidth();
        int height = decoder.getHeight();
        List<Bitmap> split = null;
        try {
            split = new ArrayList<>();
            // Strips are cut from top to bottom and the last one is clipped to the image; a height
            // of 2500 with a step of 960 gives 0–960, 960–1920 and 1920–2500.
            for (int i = 0; i < decoder.getHeight(); i += screenHeight) {
                block.set(0, i, width, Math.min(screenHeight + i, height));
                split.add(decoder.decodeRegion(block, options));
            }
        } catch (OutOfMemoryError error) {
            // With the initial tryCount of 1 there are at most two attempts. The retry asks for
            // garbage collection and starts again from the top with a new list, and a second
            // failure returns null.
            if (tryCount > 0) {
                c.a.a_2.d(error.toString());
                System.gc();
                split = decodeRegions(decoder, options, block, tryCount - 1);
            } else {
                c.a.a_2.a(error, error.toString());
                split = null;
            }
        }
        return split;
    }

    public interface DecodeCallback {
        void onLoaded(Bitmap bitmap);

        void onFailed(Throwable error);
    }
}
