/*
 * Shows one tall picture as a divider-less ListView of horizontal strips. loadPics decodes the
 * file on an io thread into slices one screen-height tall, then on the main thread notifies the
 * listener. It then installs an adapter whose rows are ImageViews stretched to full width. Each
 * row's height is its slice height times scale, a field written during decoding and read during
 * binding.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.weltatix.jike.ui.adapter.BaseListAdapter;
import com.weltatix.jike.view.holder.BaseViewHolder;
import com.weltatix.jikelib.util.ScreenUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LongPicList extends ListView {

    public LongPicList(Context context) {
        this(context, null);
    }

    public LongPicList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPicList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Source rows per slice, equal to the screen height in pixels.
     */
    private int sliceHeight;

    /**
     * Screen width divided by picture width: a 540px-wide picture on a 1080px screen gives 2.0.
     */
    float scale = 1.0f;

    private void init() {
        setDivider(null);
        sliceHeight = ScreenUtil.getDisplayMetrics().heightPixels;
    }

    /**
     * doOnError forwards failures to the listener. The empty error callback in subscribe keeps
     * RxJava from throwing OnErrorNotImplementedException.
     */
    public void loadPics(String path, PicLoadListener listener) {
        createDecodeObservable(path)
                .doOnError(throwable -> notifyError(listener, throwable))
                .doOnNext(pics -> showPics(listener, pics))
                .subscribe(pics -> { }, throwable -> { });
    }

    static void notifyError(PicLoadListener listener, Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    /**
     * The listener hears onLoaded before the adapter is set.
     */
    private void showPics(PicLoadListener listener, List pics) {
        if (listener != null) {
            listener.onLoaded();
        }

        setAdapter(new BaseListAdapter<Bitmap>(pics) {

            @Override
            protected BaseViewHolder<Bitmap> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
                return new BaseViewHolder<Bitmap>(new ImageView(getContext())) {

                    ImageView imageView;

                    @Override
                    public void initView() {
                        imageView = (ImageView) itemView;
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                    @Override
                    public void bindData(Bitmap data, int pos) {
                        // A 1920px slice at scale 0.5 gives a 960px row. FIT_XY stretches the
                        // bitmap to fill that height and the full width.
                        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (data.getHeight() * scale));
                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(data);
                    }
                };
            }
        });
    }

    private Observable<List<Bitmap>> createDecodeObservable(final String picPath) {
        // The create body runs on the io scheduler, and results are delivered on the main thread.
        return Observable.<List<Bitmap>>create(subscriber -> decodeRegions(picPath, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Decodes the picture in slices of one screen height each.
    private void decodeRegions(String picPath, Subscriber<? super List<Bitmap>> subscriber) {

        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(picPath, true);

            scale = ScreenUtil.getDisplayMetrics().widthPixels / (float) decoder.getWidth();

            int width = decoder.getWidth();
            int height = decoder.getHeight();

            Rect rect = new Rect();

            List<Bitmap> list = new ArrayList<>();
            // For a 5000px-tall picture and 1920px slices, the rects are 0–1920, 1920–3840 and
            // 3840–5000. That gives three bitmaps, and the last one is shorter.
            for (int i = 0; i < decoder.getHeight(); i += sliceHeight) {
                rect.set(0, i, width, Math.min(i + sliceHeight, height));

                list.add(decoder.decodeRegion(rect, null));
            }
            // Each region has already been decoded into its own bitmap, so the decoder can be
            // released before emitting.
            decoder.recycle();

            subscriber.onNext(list);
            subscriber.onCompleted();
        } catch (IOException e) {
            // Only an IOException reaches onError here, and an rx.b.i thrown from onError is
            // swallowed.
            try {
                subscriber.onError(e);
            } catch (rx.b.i ignored) {
            }
        }
    }
}
