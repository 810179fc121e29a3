/*
 * ButterKnife binding for DailyViewHolder: the constructor looks up the five picture, date, title
 * and quote views by resource id and casts them to their declared classes, throwing with the field
 * name if any is missing. unbind() nulls them once; a second call throws.
 */
package com.weltatix.jike.business.daily.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class DailyViewHolder_ViewBinding implements Unbinder {

    private DailyViewHolder target;

    public DailyViewHolder_ViewBinding(DailyViewHolder target, View source) {
        this.target = target;

        target.mIvDailyPicture = Utils.findRequiredViewAsType(source, R.id.iv_daily_picture, "field 'mIvDailyPicture'", ImageView.class);
        target.mTvDailyDate = Utils.findRequiredViewAsType(source, R.id.tv_daily_date, "field 'mTvDailyDate'", TextView.class);
        target.mTvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_daily_title, "field 'mTvDailyTitle'", TextView.class);
        target.mIvLeftQuote = Utils.findRequiredViewAsType(source, R.id.iv_left_quote, "field 'mIvLeftQuote'", ImageView.class);
        target.mIvRightQuote = Utils.findRequiredViewAsType(source, R.id.iv_right_quote, "field 'mIvRightQuote'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a repeated unbind() fails at the null check.
        DailyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDailyPicture = null;
        target.mTvDailyDate = null;
        target.mTvDailyTitle = null;
        target.mIvLeftQuote = null;
        target.mIvRightQuote = null;
    }
}
