/*
 * Binds the row's two TextViews, tv_voucher and tv_copy, from the row view into the holder and
 * keeps the holder in target; unbind does nothing, so the fields stay set.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VoucherViewHolder_ViewBinding<T extends VoucherViewHolder> implements Unbinder {

    protected T target;

    public VoucherViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'mTvVoucher'", TextView.class);
        target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    }


    @Override
    public void unbind() { }
}
