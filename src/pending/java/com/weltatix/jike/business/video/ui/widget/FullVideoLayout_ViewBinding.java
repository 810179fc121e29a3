/*
 * Butter Knife binding for FullVideoLayout. The constructor looks up eight required child views in
 * source and stores them straight into the layout's fields. unbind later sets all of them back to
 * null. Each binding object serves exactly one target, and unbind can succeed only once.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.video.ui.widget.controller.VideoController;

public final class FullVideoLayout_ViewBinding implements Unbinder {
    private FullVideoLayout target;

    /**
     * Nothing is cached here apart from target. Every lookup runs against source, so all eight ids
     * must exist under that view, or construction stops at the first missing one.
     */
    public FullVideoLayout_ViewBinding(FullVideoLayout target, View source) {
        this.target = target;

        // The root, the animation view and the status layout are bound as plain View. Only the
        // other five fields get a typed lookup with a class check.
        target.mLayRoot = Utils.findRequiredView(source, R.id.lay_root,
                "field 'mLayRoot'");
        target.mAnimView = Utils.findRequiredView(source, R.id.anim_view, "field 'mAnimView'");
        target.mLayVideo = Utils.findRequiredViewAsType(source, R.id.lay_video,
                "field 'mLayVideo'", VideoPlayLayout.class);
        target.mLayStatus = Utils.findRequiredView(source, R.id.lay_status,
                "field 'mLayStatus'");
        target.mVideoController = Utils.findRequiredViewAsType(source, R.id.video_controller,
                "field 'mVideoController'", VideoController.class);
        target.mVolumeIndicator = Utils.findRequiredViewAsType(source, R.id.volume_indicator,
                "field 'mVolumeIndicator'", VolumeIndicator.class);
        target.mGestureIndicator = Utils.findRequiredViewAsType(source, R.id.gesture_indicator,
                "field 'mGestureIndicator'", GestureIndicator.class);
        // The tip area is bound as a ViewStub, so the field keeps the stub itself rather than any
        // view it inflates later.
        target.mLayTipStub = Utils.findRequiredViewAsType(source, R.id.lay_tip_stub,
                "field 'mLayTipStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        FullVideoLayout target = this.target;
        // Throwing here makes a double unbind fail loudly instead of silently clearing fields a
        // second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The binding drops its target reference before clearing the layout's fields, so the first
        // call fully detaches this object.
        this.target = null;

        target.mLayRoot = null;
        target.mAnimView = null;
        target.mLayVideo = null;
        target.mLayStatus = null;
        target.mVideoController = null;
        target.mVolumeIndicator = null;
        target.mGestureIndicator = null;
        target.mLayTipStub = null;
    }
}
