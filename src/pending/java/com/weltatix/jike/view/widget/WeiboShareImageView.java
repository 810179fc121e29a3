/*
 * A square FrameLayout that inflates a picture layout into itself and loads an image by URL into
 * its CropImageView. Once loading reports a drawable, it reveals the delete view. Both views are
 * passed out through picClicks and deleteClicks.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.util.image.ImageLoader;
import com.weltatix.jike.lib.util.image.ImageOptions;

/**
 * Desc: weibo share image view
 */
public class WeiboShareImageView extends FrameLayout {

    @BindView
    CropImageView mCiv;
    @BindView
    View mIvPicDelete;

    public WeiboShareImageView(Context context) {
        this(context, null, 0);
    }

    public WeiboShareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeiboShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.lay_weibo_share_pic, this);
        // Skipped in the layout editor preview, where the bound fields stay null.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to the width's size so the view always measures square.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY));
    }

    public void loadImage(String imageUrl) {
        // A placeholder color shows until the load finishes, and then the listener calls
        // showDelete with the drawable.
        ImageLoader.load(mCiv,
                imageUrl,
                ImageOptions.builder()
                        .placeholder(R.color.image_place_holder)
                        .listener(this::showDelete).build());
    }

    private void showDelete(Drawable drawable) {
        // Nothing here hides the view again, so it stays visible for later loads.
        mIvPicDelete.setVisibility(VISIBLE);
    }

    public rx.l<Void> picClicks() {
        return com.c.a.b.a_2.c(mCiv);
    }

    public rx.l<Void> deleteClicks() {
        return com.c.a.b.a_2.c(mIvPicDelete);
    }
}
