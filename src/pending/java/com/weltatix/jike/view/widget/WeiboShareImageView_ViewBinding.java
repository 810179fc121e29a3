/*
 * ButterKnife binder for WeiboShareImageView. The constructor fills mCiv as a CropImageView and
 * mIvPicDelete as a plain View, and both must be present in the source. unbind nulls both fields
 * and then the target.
 */
package com.weltatix.jike.view.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.CropImageView;

public class WeiboShareImageView_ViewBinding<T extends WeiboShareImageView> implements Unbinder {
    protected T target;

    public WeiboShareImageView_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCiv = Utils.findRequiredViewAsType(source, R.id.civ, "field 'mCiv'", CropImageView.class);
        target.mIvPicDelete = Utils.findRequiredView(source, R.id.iv_pic_delete, "field 'mIvPicDelete'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target has been cleared, further unbind calls return here and do nothing.
        if (target == null) {
            return;
        }
        target.mCiv = null;
        target.mIvPicDelete = null;
        this.target = null;
    }
}
