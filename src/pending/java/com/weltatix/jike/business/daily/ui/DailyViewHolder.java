/*
 * Shows one daily entry as a row with a picture, date and title framed by two quote marks, and
 * opens the daily's detail page on click. bindData loads the picture with Glide and places the
 * quote marks only after the title has been laid out. The click handler measures the picture and
 * title on screen and sends those rects, along with the picture and title, to Navigator.openDaily,
 * together with the fromDetail flag given at construction.
 */
package com.weltatix.jike.business.daily.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.data.server.meta.type.Daily;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.glide.request.GlideRequests;

public class DailyViewHolder extends JViewHolder<Daily> {

    @BindView(R.id.iv_daily_picture)
    ImageView mIvDailyPicture;
    @BindView(R.id.tv_daily_date)
    TextView mTvDailyDate;
    @BindView(R.id.tv_daily_title)
    TextView mTvDailyTitle;
    @BindView(R.id.iv_left_quote)
    ImageView mIvLeftQuote;
    @BindView(R.id.iv_right_quote)
    ImageView mIvRightQuote;

    /**
     * Set only by the three-argument constructor, false otherwise, and passed unchanged to
     * Navigator.openDaily.
     */
    private boolean fromDetail;

    public DailyViewHolder(View root, ViewHolderHost viewHolderHost) {
        super(root, viewHolderHost);
    }

    public DailyViewHolder(View root, ViewHolderHost viewHolderHost, boolean fromDetail) {
        this(root, viewHolderHost);
        this.fromDetail = fromDetail;
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        b_2.c(itemView)
                .a(o -> isClickEnabled())
                .b(o -> {
                    onCreated();
                    // The rects are measured at click time, so they reflect the views' current
                    // on-screen positions.
                    Rect picRect = ViewInflater.getViewRect(mIvDailyPicture);
                    Rect titleRect = ViewInflater.getViewRect(mTvDailyTitle);

                    DailyTransition args = new DailyTransition();
                    args.pictureRect = picRect;
                    args.titleRect = titleRect;
                    args.picture = getData().picture;
                    args.title = getData().title;

                    Navigator.openDaily(itemView.getContext(), getData().id, fromDetail, args);
                }).g();
    }

    @Override
    public void bindData(Daily data, int pos) {
        // dontAnimate plus a solid placeholder colour lets a recycled row switch straight to the
        // new picture with no fade.
        GlideRequests.with(mIvDailyPicture.getContext())
                .load(data.picture)
                .dontAnimate()
                .override(Integer.MIN_VALUE)
                .placeholder(R.color.image_placeholder)
                .into(mIvDailyPicture);
        mTvDailyTitle.setText(data.title);
        mTvDailyTitle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Removes itself first, so the listener runs once per bind, on the title's next
                // layout pass.
                v.removeOnLayoutChangeListener(this);
                // Both quote marks are shifted so their top lines up with the title's new top: a
                // title top of 120 and a quote top of 80 give a translation of 40. The marks are
                // made visible only after this shift.
                mIvLeftQuote.setTranslationY(top - mIvLeftQuote.getTop());
                mIvLeftQuote.setVisibility(View.VISIBLE);
                mIvRightQuote.setTranslationY(top - mIvRightQuote.getTop());
                mIvRightQuote.setVisibility(View.VISIBLE);
            }
        });
        mTvDailyDate.setText(data.dateStr());
    }
}
