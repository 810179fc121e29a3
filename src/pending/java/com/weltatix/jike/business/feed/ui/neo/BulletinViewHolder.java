/*
 * Feed card for a server-sent Bulletin with an optional picture, a title, content, an optional
 * action button and a close icon. bindData fills the views and logs a show event only when a
 * different bulletin is bound. bindActions wires the close icon, plus one shared action for both
 * the button and the card body. Closing reports a close event, calls BulletinApi.dismiss and
 * removes the card. The shared action reports an enter event, dismisses and removes the card only
 * when the button asks for it, and then opens the button's normalized link.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.card.TypeViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.library.data.server.meta.type.Bulletin;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.BulletinApi;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.widget.view.RatioImageView;

public class BulletinViewHolder extends TypeViewHolder<Bulletin> {

    /**
     * These view fields are filled by BulletinViewHolder_ViewBinding from the matching ids.
     */
    @BindView(R.id.iv_picture)
    RatioImageView mIvPicture;
    @BindView(R.id.iv_close)
    View mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_button)
    TextView mTvButton;
    /**
     * Last bulletin bound to this holder; bindData compares against it with equals so that
     * rebinding the same bulletin does not log a second show event.
     */
    private Bulletin currentBulletin;

    public BulletinViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindActions() {
        super.bindActions();
        b_2.c(mIvClose)
                .a(o -> hasItem())
                .b(o -> {
                    trackBulletin(false, getItem());
                    // Dismissal is sent to the server before the card is removed locally, and both
                    // use the current item.
                    BulletinApi.dismiss(getItem().id, getItem().type).g();
                    getHost().removeItem(getItemPosition());
                })
                .g();
        // Shared by the button and the card body, so both log the same enter event and follow the
        // same dismiss rule. The card is dismissed and removed before the URL is opened, so the
        // link still opens after the card is gone.
        io.reactivex.functions.Consumer<Object> clickAction = o -> {
            trackBulletin(true, getItem());
            if (getItem().button.dismissOnClick()) {
                BulletinApi.dismiss(getItem().id, getItem().type).g();
                getHost().removeItem(getItemPosition());
            }

            String url = StringUtils.normalizeUrl(getItem().button.linkUrl);
            Navigator.openUrl(mTvButton.getContext(), url);
        };
        // The lambda next to each handler checks hasItem() and a non-null button; clickAction
        // relies on that because it dereferences getItem().button without a check.
        b_2.c(mTvButton)
                .a(o -> hasItem() && getItem().button != null)
                .b(clickAction)
                .g();
        b_2.c(itemView)
                .a(o -> hasItem() && getItem().button != null)
                .b(clickAction)
                .g();
    }

    private void trackBulletin(boolean enter, Bulletin item) {
        // The enter flag picks the type value, enter for the action path and close for the close
        // icon, and the title is sent with it.
        Analytics.trackClick(item, "bulletin", new Object[]{"type", enter ? "enter" : "close", "title", item.title});
    }

    @Override
    public void bindData(Bulletin bulletin, int p) {
        if (bulletin.picture != null) {
            mIvPicture.setVisibility(View.VISIBLE);
            // Multiplying by 1f first keeps the division in floating point, so a 600-wide,
            // 300-high picture gives 0.5; a zero width gives Infinity or NaN rather than an
            // exception.
            mIvPicture.setRatio(1f * bulletin.picture.height / bulletin.picture.width);
            mIvPicture.requestLayout();
            GlideRequests.with(mIvPicture.getContext())
                    .load(bulletin.picture.picUrl)
                    .into(mIvPicture);
        } else {
            mIvPicture.setVisibility(View.GONE);
        }
        mTvTitle.setText(bulletin.title);
        mTvContent.setText(bulletin.content);
        if (bulletin.button != null) {
            mTvButton.setVisibility(View.VISIBLE);
            mTvButton.setText(bulletin.button.text);
        } else {
            mTvButton.setVisibility(View.GONE);
        }
        // The close icon is shown unless the bulletin asks to hide it, so it must be reset on
        // every bind of a reused holder.
        mIvClose.setVisibility(bulletin.needHideDismissIcon() ? View.GONE : View.VISIBLE);
        // On the first bind currentBulletin is null, so the show event is always logged once.
        if (!bulletin.equals(this.currentBulletin)) {
            this.currentBulletin = bulletin;
            Analytics.trackShow(bulletin, "bulletin", new Object[]{"title", bulletin.title});
        }
    }
}
