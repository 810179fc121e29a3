/*
 * Binds SplashActivity's four optional views from the source view after the base binding has run.
 * Each lookup yields null when the layout lacks the id. SplashActivity therefore checks mIvSplash
 * and mTvSkipAd before using them, and its layout is 0 when no splash is needed.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class SplashActivity_ViewBinding extends JActivity_ViewBinding {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mIvSplash = Utils.findOptionalViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
        target.mIvDebut = Utils.findOptionalViewAsType(source, R.id.iv_debut, "field 'mIvDebut'", ImageView.class);
        target.mIvLogo = Utils.findOptionalViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvSkipAd = Utils.findOptionalViewAsType(source, R.id.tv_skip, "field 'mTvSkipAd'", TextView.class);
    }
}
