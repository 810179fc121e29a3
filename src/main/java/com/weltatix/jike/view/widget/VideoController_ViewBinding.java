/*
 * Assigns VideoController's view fields from children of a source view, found by id, and nulls
 * them on unbind. Fields declared narrower than View are looked up with their type. unbind may run
 * only once, because it clears its own target reference before clearing the fields.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VideoController_ViewBinding<T extends VideoController> implements Unbinder {
    protected T target;

    public VideoController_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name labels this lookup in the error raised when the id is missing.
        target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mIvOpenSmall = Utils.findRequiredView(source, R.id.iv_open_small, "field 'mIvOpenSmall'");
        // Typed lookup, because the field is an ImageView rather than a plain View.
        target.mIvToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'mIvToggle'", ImageView.class);
        target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mIvSwitchOrientation = Utils.findRequiredViewAsType(source, R.id.iv_switch_orientation, "field 'mIvSwitchOrientation'", ImageView.class);
        target.mLayBottomController = Utils.findRequiredView(source, R.id.lay_bottom_controller, "field 'mLayBottomController'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding keeps no hold on
        // the view.
        this.target = null;

        target.mIvClose = null;
        target.mIvOpenSmall = null;
        target.mIvToggle = null;
        target.mTvPlayTime = null;
        target.mSeekBar = null;
        target.mIvSwitchOrientation = null;
        target.mLayBottomController = null;
    }
}
