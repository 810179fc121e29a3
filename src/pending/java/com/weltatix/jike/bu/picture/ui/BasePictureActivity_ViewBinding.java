/*
 * Binds the pager and guideline shared by picture screens; the subclass bindings call this
 * constructor first and end their own unbind with this one.
 */
package com.weltatix.jike.bu.picture.ui;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

public class BasePictureActivity_ViewBinding implements Unbinder {
    private BasePictureActivity target;

    public BasePictureActivity_ViewBinding(BasePictureActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", RgViewPager.class);
        // The guideline is optional: a layout without that id leaves the field null instead of
        // failing the binding.
        target.guideline = Utils.findOptionalViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    }

    @Override
    public void unbind() {
        BasePictureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.guideline = null;
    }
}
