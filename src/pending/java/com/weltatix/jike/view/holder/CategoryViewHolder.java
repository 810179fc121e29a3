/*
 * Shows a category tile whose picture comes from a cached resource id or a URL, and ties its dark
 * mask and title opacity to the fade progress the item view reports. bindData hides the mask until
 * the image is set, and initView installs a fade callback on the GradualRelativeLayout root. The
 * callback's onProgress and onStart share the alpha field, so onStart animates back from wherever
 * the last progress left the mask.
 */
package com.weltatix.jike.view.holder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.weltatix.jike.R;
import com.weltatix.jike.global.JikeApplication;
import com.weltatix.jike.model.bean.CategoryObject;
import com.weltatix.jike.util.CategoryPictureCache;
import com.weltatix.jike.view.widget.FadeController;
import com.weltatix.jike.view.widget.GradualRelativeLayout;

import java.io.Serializable;

/**
 * Its four views are optional bindings, but bindData and initView also use name, picture and
 * layTitle directly.
 */
public class CategoryViewHolder extends BaseViewHolder<CategoryObject> {
    @Nullable
    @Bind(R.id.name)
    public TextView name;
    @Nullable
    @Bind(R.id.picture)
    public ImageView picture;
    @Nullable
    @Bind(R.id.mask)
    public View mask;
    @Nullable
    @Bind(R.id.lay_title)
    public View layTitle;

    public CategoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(CategoryObject data, int index) {
        // Hides a mask left from a previous bind so it is not drawn over a picture that has not
        // loaded yet.
        if (mask != null) {
            mask.setVisibility(View.GONE);
        }
        Serializable url;
        // A cached Integer resource id for this category takes precedence over the picture URL;
        // the Serializable type holds either one.
        Integer cachedResId = (Integer) CategoryPictureCache.getMap().get(data.getId());
        if (cachedResId != null) {
            url = cachedResId;
        } else {
            url = data.getPictureUrl();
        }
        Glide.b(JikeApplication.instance())
                .a(url)
                .e()
                .a(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .a(new RequestListener<Serializable, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Serializable model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's default handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Serializable model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The listener sets the drawable itself and returns true so Glide does not
                        // also set it on the target, then reveals the mask now that a picture lies
                        // under it.
                        picture.setImageDrawable(resource);
                        if (mask != null) {
                            mask.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                })
                .a(picture);

        name.setText(data.getName());
    }

    /**
     * Last mask alpha written by onProgress, read by onStart as its animation's start value.
     */
    int alpha;

    @Override
    public void initView() {
        // Full mask alpha is the alpha channel of history_picture_color_filter; the root view must
        // be a GradualRelativeLayout or this cast throws.
        final int endAlpha = Color.alpha(ContextCompat.getColor(itemView.getContext(), R.color.history_picture_color_filter));
        ((GradualRelativeLayout) itemView).setCallback(new FadeController.FadeCallback() {
            @Override
            public void onProgress(float value) {
                // Linear from endAlpha at progress 0 down to 0 at progress 1: with endAlpha 100
                // and value 0.25 it is 100 + (int) -25 = 75. Title opacity falls the same way, as
                // 1 - value.
                alpha = endAlpha + (int) ((0 - endAlpha) * value);
                // mask
                final int maskColor = Color.argb(alpha, 0, 0, 0);
                if (mask != null) {
                    mask.setBackgroundColor(maskColor);
                }
                // title layout
                layTitle.setAlpha(1 - value);
            }

            @Override
            public void onStart() {
                // Animates the mask from the last progress alpha back to endAlpha and the title
                // from its current opacity back to 1; these updates leave the alpha field
                // unchanged.
                ValueAnimator animator = ValueAnimator.ofInt(alpha, endAlpha);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        updateMaskColor(animation);
                    }
                });
                animator.start();
                float alpha = layTitle.getAlpha();
                ObjectAnimator titleAlphaAnimator = ObjectAnimator.ofFloat(layTitle, "alpha", alpha, 1);
                titleAlphaAnimator.start();
            }

            private void updateMaskColor(ValueAnimator animation) {
                final int maskColor = Color.argb((Integer) animation.getAnimatedValue(), 0, 0, 0);
                if (mask != null) {
                    mask.setBackgroundColor(maskColor);
                }
            }
        });
    }
}
