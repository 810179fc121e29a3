/*
 * Shows the custom loading animation on its own in one image view. setupView wraps a grayish-blue
 * LoadingRenderer in a LoadingDrawable and installs it, and onStart and onStop then start and stop
 * that drawable through the Animatable interface.
 */
package com.weltatix.jike.ui.activity;

import android.graphics.drawable.Animatable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.view.widget.loading.LoadingDrawable;
import com.weltatix.jike.view.widget.loading.LoadingRenderer;

public class LoadingDebugActivity extends JikeActivity {

    @BindView(R.id.iv_refresh)
    ImageView mIvLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_custom_loadmore;
    }

    @Override
    public void setupView() {
        LoadingRenderer drawable = new LoadingRenderer(this);
        drawable.setColor(ContextCompat.getColor(this, R.color.grayish_blue));

        LoadingDrawable loading = new LoadingDrawable(drawable);
        mIvLoading.setImageDrawable(loading);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((Animatable) mIvLoading.getDrawable()).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((Animatable) mIvLoading.getDrawable()).stop();
    }
}
