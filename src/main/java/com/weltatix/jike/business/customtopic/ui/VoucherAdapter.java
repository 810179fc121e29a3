package com.weltatix.jike.business.customtopic.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weltatix.jike.data.customtopic.VoucherBean;
import com.weltatix.jike.ui.adapter.JAdapter;

/**
 * Written for this project from its caller (VoucherListActivity): the account's vouchers, each in
 * the row layout it is given.
 */
public class VoucherAdapter extends JAdapter<VoucherViewHolder, VoucherBean> {
    private final int layoutRes;

    public VoucherAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    protected VoucherViewHolder createHolder(ViewGroup parent) {
        VoucherViewHolder holder = new VoucherViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), this);
        ButterKnife.bind(holder, holder.itemView);
        return holder;
    }
}
