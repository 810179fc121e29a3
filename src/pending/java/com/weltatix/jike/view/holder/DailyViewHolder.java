/*
 * Binds a daily card: a full-width picture with a gradient mask, the title, the date and two quote
 * marks aligned to the title. Tapping the card calls onBeforeClick and then opens the daily
 * through Router, passing the item's id and the showDate flag.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.core.EmptySubscriber;
import com.weltatix.jike.lib.core.image.ImageLoader;
import com.weltatix.jike.lib.core.image.ImageOptions;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.DisplayUtils;
import com.weltatix.jike.model.bean.DailyBean;

public class DailyViewHolder extends JikeViewHolder<DailyBean> {

    @BindView(R.id.iv_daily_picture)
    public ImageView mIvDailyPicture;
    @BindView(R.id.gradual_mask)
    public View mGradualMask;
    @BindView(R.id.tv_daily_title)
    public TextView mTvDailyTitle;
    @BindView(R.id.iv_left_quote)
    public ImageView mIvLeftQuote;
    @BindView(R.id.iv_right_quote)
    public ImageView mIvRightQuote;
    @BindView(R.id.tv_daily_date)
    public TextView mTvDailyDate;
    /**
     * False unless the three-argument constructor sets it. Only forwarded to Router.openDaily.
     */
    private boolean showDate;

    public DailyViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    public DailyViewHolder(View itemView, ViewHolderHost host, boolean showDate) {
        this(itemView, host);
        this.showDate = showDate;
    }

    @Override
    public void initView() {
        super.initView();
        // isItemNonNull is checked in the chain ahead of the lambda that reads getItem().id.
        com.c.a.b.a_2.c(itemView)
                .b(e -> isItemNonNull())
                .b(e -> {
                    onBeforeClick();
                    Router.openDaily(itemView.getContext(), getItem().id, showDate);
                })
                .b(new EmptySubscriber());
    }

    /**
     * Subclass hook that runs just before navigation. It is empty here.
     */
    protected void onBeforeClick() {

    }

    @Override
    public void updateView(DailyBean item, int position) {
        // The height is screen width times 15/32, truncated: 1080 gives 506.25, which becomes 506.
        // The picture and mask share these params, so the mask matches the image.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.screenWidth() * (15.0f / 32)));
        ImageLoader.load(mIvDailyPicture, item.picture, ImageOptions.builder()
                .crossFade(false)
                .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(R.color.image_place_holder)
                .build());
        mIvDailyPicture.setLayoutParams(imageParams);
        mGradualMask.setLayoutParams(imageParams);
        mTvDailyTitle.setText(item.getTitle());

        // Quotes are placed only while GONE, so they are positioned once per holder. post defers
        // placement until layout has given valid getTop values.
        if (mIvLeftQuote.getVisibility() == View.GONE) {
            mIvLeftQuote.post(this::showLeftQuote);
        }
        if (mIvRightQuote.getVisibility() == View.GONE) {
            mIvRightQuote.post(this::showRightQuote);
        }

        mTvDailyDate.setText(item.getDateStr());
    }

    private void showLeftQuote() {
        // Moves the quote so its top lines up with the title's top. For example, a title top of
        // 120 and a quote top of 40 give a translation of 80.
        mIvLeftQuote.setTranslationY(mTvDailyTitle.getTop() - mIvLeftQuote.getTop());
        mIvLeftQuote.setVisibility(View.VISIBLE);
    }

    private void showRightQuote() {
        mIvRightQuote.setTranslationY(mTvDailyTitle.getTop() - mIvRightQuote.getTop());
        mIvRightQuote.setVisibility(View.VISIBLE);
    }
}
