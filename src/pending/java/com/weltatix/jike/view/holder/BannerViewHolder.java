/*
 * Shows a banner picture and fades a mask over it as the item view reports fade progress. initView
 * hands MaskColorHelper a callback that keeps the current alpha in the alpha field and paints the
 * mask, while bindData only loads the picture URL into bannerPic together with a light gray color
 * resource.
 */
package com.weltatix.jike.view.holder;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.BannerObject;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.util.MaskColorHelper;
import com.weltatix.jike.view.widget.FadeCallbackHost;

public class BannerViewHolder extends BaseViewHolder<BannerObject> {
    @Nullable
    @Bind(R.id.banner_pic)
    public ImageView bannerPic;
    @Nullable
    @Bind(R.id.mask)
    public View mMask;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(BannerObject data, int index) {
        if (bannerPic != null) {
            ImageLoadUtils.load(data.pictureUrl, bannerPic, R.color.light_gray_e0);
        }
    }

    /**
     * Holds the mask alpha between callback calls; the helper reads and writes it through getAlpha
     * and setAlpha.
     */
    private int alpha;

    @Override
    public void initView() {
        // The item view must implement FadeCallbackHost or this cast throws; the helper gets 0,
        // the alpha channel of black_alpha_25 and black.
        MaskColorHelper.setup(0,
                Color.alpha(ContextCompat.getColor(itemView.getContext(), R.color.black_alpha_25)),
                Color.BLACK,
                ((FadeCallbackHost) itemView),
                new MaskColorHelper.MaskColorCallback() {
                    @Override
                    public void setAlpha(int value) {
                        alpha = value;
                    }

                    @Override
                    public int getAlpha() {
                        return alpha;
                    }

                    @Override
                    public void setMaskColor(int maskColor) {
                        // Skipped when the layout has no mask view.
                        if (mMask != null) {
                            mMask.setBackgroundColor(maskColor);
                        }
                    }
                });
    }
}
