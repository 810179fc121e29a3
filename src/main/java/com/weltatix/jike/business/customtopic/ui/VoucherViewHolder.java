/*
 * Renders one voucher row: its key text and a copy action. When no uses are left, bind greys out
 * and disables the copy label. Otherwise it enables the label and listens for clicks, which put an
 * invitation text built from the voucher key and the current account's screen name on the
 * clipboard. initTextColors gives the copy label a state-based color list, so the enabled flag set
 * in bind decides its color.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.data.customtopic.VoucherBean;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.toast.ToastUtil;
import com.weltatix.jike.lib.helper.EmptySubscriber;

import app.account2.AccountHelper;
import app.util.ClipboardHelper;

public class VoucherViewHolder extends JViewHolder<VoucherBean> {

    @BindView
    TextView mTvVoucher;
    @BindView
    TextView mTvCopy;

    public VoucherViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initTextColors() {
        super.initTextColors();
        // States are matched in order and the first match wins, so pressed comes before enabled
        // and the empty set comes last as the fallback; a disabled label therefore shows gray_bf.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},    // 按下状态
                new int[]{android.R.attr.state_enabled},    // 可用状态
                new int[]{},                                // 默认状态
        };

        int[] colors = new int[]{
                ContextCompat.getColor(itemView.getContext(), R.color.soft_blue),
                ContextCompat.getColor(itemView.getContext(), R.color.bright_blue),
                ContextCompat.getColor(itemView.getContext(), R.color.gray_bf)};
        ColorStateList colorList = new ColorStateList(states, colors);
        mTvCopy.setTextColor(colorList);
    }

    @Override
    public void bind(VoucherBean data, int position) {
        mTvVoucher.setText(data.key);

        // A voucher counts as used only when amountLeft is exactly 0; any other value, including a
        // negative one, is shown as copyable.
        if (data.amountLeft == 0) {
            mTvCopy.setEnabled(false);
            mTvCopy.setText("已使用");
            mTvVoucher.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_bf));
        } else {
            mTvCopy.setEnabled(true);
            mTvCopy.setText("点击复制");
            mTvVoucher.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.very_dark_gray_40));

            // 点击复制文案到剪贴板
            RxView.clicks(mTvCopy).doOnNext(this::onCopyClicked).subscribe(new EmptySubscriber<>());
        }
    }

    void onCopyClicked(Void ignored) {
        // The message is the custom_topic_voucher_copy_write format string filled with the
        // displayed voucher text and the current screen name, in that order.
        ClipboardHelper.copy(itemView.getContext().getString(
                R.string.custom_topic_voucher_copy_write,
                mTvVoucher.getText().toString(),
                AccountHelper.getInstance().getScreenName()));
        ToastUtil.show("已复制邀请文案");
    }

}
