/*
 * Links JPhotoViewFragment's photo view field to the inflated view and later clears it. The
 * constructor looks up iv_photo with a type check. unbind nulls both the stored target and the
 * field.
 */
package com.weltatix.jike.business.debug.ui.picture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.JPhotoView;

public class JPhotoViewFragment_ViewBinding implements Unbinder {
    private JPhotoViewFragment target;

    public JPhotoViewFragment_ViewBinding(JPhotoViewFragment target, View source) {
        this.target = target;

        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoView'", JPhotoView.class);
    }

    @Override
    public void unbind() {
        JPhotoViewFragment target = this.target;
        // The first unbind sets target to null, so any second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
    }
}
