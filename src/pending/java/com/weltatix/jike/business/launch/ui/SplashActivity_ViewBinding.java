/*
 * Fills the splash activity's splash and debut images, animated logo and skip-ad label from the
 * source view, after the parent binding has bound the base fields.
 */
package com.weltatix.jike.business.launch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.AnimatedLogoView;

public final class SplashActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if its id is missing or its view has another type, so the
        // layout must hold all four views.
        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
        target.ivDebut = Utils.findRequiredViewAsType(source, R.id.iv_debut, "field 'ivDebut'", ImageView.class);
        target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", AnimatedLogoView.class);
        target.tvSkipAd = Utils.findRequiredViewAsType(source, R.id.tv_skip_ad, "field 'tvSkipAd'", TextView.class);
    }
}
