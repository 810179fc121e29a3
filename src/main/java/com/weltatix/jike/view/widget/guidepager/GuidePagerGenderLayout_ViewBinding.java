/*
 * Looks up the four views of GuidePagerGenderLayout by id and stores them in its fields, with
 * ButterKnife's findRequiredView throwing if an id is missing from the inflated layout; unbind
 * sets the fields back to null.
 */
package com.weltatix.jike.view.widget.guidepager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class GuidePagerGenderLayout_ViewBinding implements Unbinder {
    private GuidePagerGenderLayout target;

    public GuidePagerGenderLayout_ViewBinding(GuidePagerGenderLayout target, View source) {
        this.target = target;

        target.mIvPic = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mTvMale'", TextView.class);
        target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mTvFemale'", TextView.class);
    }

    @Override
    public void unbind() {
        GuidePagerGenderLayout target = this.target;
        // The target is cleared on the first unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPic = null;
        target.mTvTitle = null;
        target.mTvMale = null;
        target.mTvFemale = null;
    }
}
