/*
 * Finds the crop image view and the delete view of a WeiboShareLayout by id and stores them in its
 * fields, the delete view only as a plain View. unbind clears the target before the fields, so
 * only the first call does work.
 */
package com.weltatix.jike.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.CropImageView;

public class WeiboShareLayout_ViewBinding implements Unbinder {

    private WeiboShareLayout target;

    public WeiboShareLayout_ViewBinding(WeiboShareLayout target, View source) {
        this.target = target;

        target.mCiv = Utils.findRequiredViewAsType(source, R.id.civ, "field 'mCiv'", CropImageView.class);
        target.mIvPicDelete = Utils.findRequiredView(source, R.id.iv_pic_delete, "field 'mIvPicDelete'");
    }

    @Override
    public void unbind() {
        WeiboShareLayout target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mCiv = null;
        target.mIvPicDelete = null;
    }
}
