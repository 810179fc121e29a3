/*
 * Butter Knife binding for GestureIndicator. It fills two parallel field groups, one for volume
 * and one for brightness, each made of a layout, a ShadowImageView and a VerticalProgressBar.
 * unbind nulls all six fields and can succeed only once per binding.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.VerticalProgressBar;
import com.weltatix.jike.widget.view.ShadowImageView;

/**
 * {@link GestureIndicator}
 **/
public final class GestureIndicator_ViewBinding implements Unbinder {
    private GestureIndicator target;

    public GestureIndicator_ViewBinding(GestureIndicator target, View source) {
        this.target = target;

        // Volume group: the container is bound as an untyped View, while its icon and vertical
        // progress bar are class-checked.
        target.layVolume = Utils.findRequiredView(source, R.id.lay_volume,
                "field 'layVolume'");
        target.sivVolume = Utils.findRequiredViewAsType(source, R.id.siv_volume,
                "field 'sivVolume'", ShadowImageView.class);
        target.progressVolume = Utils.findRequiredViewAsType(source, R.id.vertical_progress_volume,
                "field 'progressVolume'", VerticalProgressBar.class);
        // The brightness group mirrors the volume group with its own ids. Swapping an id between
        // the two groups would wire a gesture to the wrong bar.
        target.layBrightness = Utils.findRequiredView(source, R.id.lay_brightness,
                "field 'layBrightness'");
        target.sivBrightness = Utils.findRequiredViewAsType(source, R.id.siv_brightness,
                "field 'sivBrightness'", ShadowImageView.class);
        target.progressBrightness = Utils.findRequiredViewAsType(source, R.id.vertical_progress_brightness,
                "field 'progressBrightness'", VerticalProgressBar.class);
    }

    @Override
    public void unbind() {
        GestureIndicator target = this.target;
        // A second unbind throws, because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.layVolume = null;
        target.sivVolume = null;
        target.progressVolume = null;
        target.layBrightness = null;
        target.sivBrightness = null;
        target.progressBrightness = null;
    }
}
