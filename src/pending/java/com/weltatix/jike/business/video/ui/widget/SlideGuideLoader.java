/*
 * Shows the slide guide over the full video layout by inflating the layout's tip stub and loading
 * a GIF into it. If the loaded drawable is not a GIF, the stub view is hidden instead. When
 * playback starts, the guide is scheduled to fade out after two GIF durations, and the layout's
 * slideGuideShown flag keeps that from being scheduled twice.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltatix.fastglide.drawable.GifDrawable;
import com.weltatix.fastglide.request.RequestBuilder;
import com.weltatix.jike.R;
import com.weltatix.jike.business.guide.BaseGuide;
import com.weltatix.jike.lib.util.RoundRectHelper;
import com.weltatix.jike.view.widget.TextAnimationHelper;

class SlideGuideLoader extends BaseGuide {

    final FullVideoPlayLayout videoLayout;

    SlideGuideLoader(FullVideoPlayLayout videoLayout, Context context) {
        super(context);
        this.videoLayout = videoLayout;
    }

    @Override
    protected void onShow() {
        View view = videoLayout.mLayTipStub.inflate();
        ImageView ivSlideGuide = (ImageView) RoundRectHelper.findView(view, R.id.iv_video_slide_guide);
        RequestBuilder.with(videoLayout.getContext()).load(R.raw.video_slide_guide).into(drawable -> {
            if (!(drawable instanceof GifDrawable)) {
                view.setVisibility(View.GONE);
                return;
            }
            final GifDrawable gifDrawable = (GifDrawable) drawable;
            ivSlideGuide.setImageDrawable(gifDrawable);
            gifDrawable.setPlayListener(() -> {
                if (!videoLayout.slideGuideShown) {
                    videoLayout.slideGuideShown = true;
                    // The guide hides after twice the GIF's duration. For example, a 1500 ms GIF
                    // hides after 3000 ms.
                    videoLayout.postDelayed(() -> TextAnimationHelper.hide(view), 2 * gifDrawable.getDuration());
                }
            });
        });
    }
}
