/*
 * Shows one picture cell with a delete control, measured as a square. loadPicture fills the image
 * through the app's Glide loader and reveals the delete control once the image is ready. picClicks
 * and deleteClicks expose the two views to callers as observables from a_2.d.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.Target;
import com.weltatix.jike.R;
import com.weltatix.jike.lib.image.glide.ImageLoader;
import com.weltatix.jike.lib.image.glide.SimpleRequestListener;
import com.weltatix.jike.widget.view.CropImageView;
import com.weltatix.jike.widget.view.base.BaseMessageRefer;

import rx.Observable;

public class WeiboShareLayout extends BaseMessageRefer {
    @BindView
    CropImageView mCiv;
    @BindView
    View mIvPicDelete;

    public WeiboShareLayout(Context context) {
        this(context, null);
    }

    public WeiboShareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeiboShareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_weibo_share_pic, this);
        // The editor preview stops after inflation, leaving mCiv and mIvPicDelete null.
        if (isInEditMode()) return;
        ButterKnife.bind(WeiboShareLayout.this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY));
    }

    public void loadPicture(String url) {
        ImageLoader.with(getContext())
                .load(url).placeholder(R.color.image_placeholder)
                .listener(new SimpleRequestListener<String, Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, String model, Target<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mIvPicDelete.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(mCiv);
    }

    /**
     * Returns the observable that a_2.d gives for the picture view; deleteClicks does the same for
     * the delete view.
     */
    public Observable<Void> picClicks() {
        return com.d.a.b.a_2.d(mCiv);
    }

    public Observable<Void> deleteClicks() {
        return com.d.a.b.a_2.d(mIvPicDelete);
    }
}
