/*
 * Shows a bulletin card in a list. bind fills the picture, title, content, optional button and
 * close icon from a BulletinDto, and reports a show event once per distinct bulletin. bindActions
 * wires the clicks. The close icon records a close event, calls BulletinApi.dismiss and asks the
 * host to remove this item. The button and the whole item record an enter event, dismiss and
 * remove the item only when the button's dismissOnClick is true, and then open the button's link.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.fastglide.request.ImageRequests;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.core.util.UrlUtil;
import com.weltatix.jike.data.message.BulletinDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.network.api.BulletinApi;
import com.weltatix.jike.network.api.EventTracker;
import com.weltatix.jike.widget.view.RatioImageView;

public class BulletinViewHolder extends JViewHolder<BulletinDto> {
    @BindView
    RatioImageView mIvPicture;

    @BindView
    View mIvClose;

    @BindView
    TextView mTvContent;

    @BindView
    TextView mTvTitle;

    @BindView
    TextView mTvButton;
    /**
     * Last bulletin reported as shown. bind compares against it with equals, so rebinding the same
     * data does not track another show.
     */
    private BulletinDto bulletin;

    public BulletinViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindActions() {
        super.bindActions();
        // Handlers read this.data() when the click happens rather than capturing it at wiring
        // time, so they act on whatever bulletin is bound then. The chain is given an isBound()
        // check.
        RxViews.clicks(mIvClose)
                .a(o -> isBound())
                .b(o -> {
                    trackEvent(false, this.data());
                    BulletinApi.dismiss(this.data().id, "BULLETIN").e();
                    host().removeItem(position());
                })
                .e();

        // Shared by the button and the whole item view. When dismissOnClick is true, the item is
        // removed from the host before the link opens. The URL goes through UrlUtil.normalize
        // first.
        io.reactivex.c.d onClickListener = o -> {
            trackEvent(true, this.data());
            if (this.data().button.dismissOnClick()) {
                BulletinApi.dismiss(this.data().id, "BULLETIN").e();
                host().removeItem(position());
            }
            String url = UrlUtil.normalize(this.data().button.linkUrl);
            Navigator.openUrl(mTvButton.getContext(), url);
        };

        // Both listeners are given a check that a button exists, since the shared handler reads
        // button fields.
        RxViews.clicks(mTvButton)
                .a(o -> isBound() && this.data().button != null)
                .b(onClickListener)
                .e();

        RxViews.clicks(itemView)
                .a(o -> isBound() && this.data().button != null)
                .b(onClickListener)
                .e();
    }

    /**
     * clickEnter picks the type value: true sends "enter" and false sends "close", each together
     * with the title.
     */
    private void trackEvent(boolean clickEnter, BulletinDto data) {
        EventTracker.trackClick(data, "bulletin",
                "type", clickEnter ? "enter" : "close", "title", data.title);
    }

    @Override
    public void bind(BulletinDto data, int position) {
        if (data.picture != null) {
            mIvPicture.setVisibility(View.VISIBLE);
            // Ratio is height over width, e.g. a 600-wide, 300-high picture gives 0.5. The 1f
            // forces float division, so integer sizes are not truncated to 0.
            mIvPicture.setRatio(1f * data.picture.height / data.picture.width);
            // A reused holder may still carry the previous bulletin's ratio, so a layout pass is
            // requested to apply the new one.
            mIvPicture.requestLayout();
            ImageRequests.with(mIvPicture.getContext())
                    .load(data.picture.picUrl)
                    .into(mIvPicture);
        } else {
            mIvPicture.setVisibility(View.GONE);
        }

        mTvTitle.setText(data.title);
        mTvContent.setText(data.content);

        if (data.button != null) {
            mTvButton.setVisibility(View.VISIBLE);
            mTvButton.setText(data.button.text);
        } else {
            mTvButton.setVisibility(View.GONE);
        }

        mIvClose.setVisibility(data.needHideDismissIcon() ? View.GONE : View.VISIBLE);

        // Only a bulletin not equal to the last one shown is tracked. Binding the same card again
        // in this holder does not count another show.
        if (!data.equals(this.bulletin)) {
            this.bulletin = data;
            EventTracker.trackShow(data, "bulletin", "title", data.title);
        }
    }
}
