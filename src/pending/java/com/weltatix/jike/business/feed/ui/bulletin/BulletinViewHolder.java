/*
 * Shows one bulletin card in a feed list and reacts to taps on it. bindData fills the picture,
 * title, content, optional button and close icon from the bound Bulletin, and logs a display event
 * once for each new bulletin. bindListeners wires the close icon to onCloseClicked, and both the
 * button and the whole item view to onContentClicked, each chain also taking a check on the
 * current item. Both click handlers log a click through trackClick before they act.
 */
package com.weltatix.jike.business.feed.ui.bulletin;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.card.CardViewHolder;
import com.weltatix.jike.track.Analytics;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.type.Bulletin;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.model.api.BulletinApi;
import com.weltatix.jike.widget.view.RatioImageView;

import io.reactivex.c.f;
import io.reactivex.c.j;

public class BulletinViewHolder extends CardViewHolder<Bulletin> {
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
     * The last bulletin reported as shown. bindData compares each item to it with equals, so
     * rebinding an equal item logs no second display event.
     */
    private Bulletin currentBulletin;

    public BulletinViewHolder(View itemView, RecyclerHost recyclerHost) {
        super(itemView, recyclerHost);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The close icon's chain is given isCloseClickable and onCloseClicked.
        b_2.c(mIvClose)
                .a((j<Object>) o -> isCloseClickable(o))
                .b((f<Object>) o -> onCloseClicked(o))
                .m();

        // One handler instance is shared by the button chain and the item-view chain, so a tap on
        // either one runs onContentClicked.
        f onClick=o->onContentClicked(o);
        b_2.c(mTvButton)
                .a((j<Object>) o-> isButtonClickable(o))
                .b(onClick)
                .m();
        b_2.c(itemView)
                .a((j<Object>) o -> isPictureClickable(o))
                .b(onClick)
                .m();
    }

    private boolean isCloseClickable(Object o) throws Exception {
        return hasItem();
    }

    /**
     * The steps run in order: log a "close" click, call BulletinApi.dismiss with the item's id and
     * type, then post the dismiss event on the event bus.
     */
    private void onCloseClicked(Object o) throws Exception {
        trackClick(false,getItem());
        BulletinApi.dismiss(getItem().id,getItem().type)
                .m();
        getEventBus().post(getDismissEvent());
    }

    private void onContentClicked(Object o) throws Exception {
        trackClick(true,getItem());
        // Both routes are called in this order with the same item: open first, then openAction.
        BulletinRouter.open(this,getItem());
        BulletinRouter.openAction(this,getItem());
    }

    private boolean isButtonClickable(Object o) throws Exception {
        // Requires a bound item with a button. This matches bindData, which hides the button when
        // button is null.
        return hasItem() && getItem().button!=null;
    }

    private boolean isPictureClickable(Object o) throws Exception {
        return hasItem() && getItem().button!=null;
    }

    private void trackClick(boolean enter, Bulletin bulletin) {
        // enter set to true gives the type "enter" and false gives "close". The title is sent as a
        // second key-value pair in the same array.
        Analytics.click(bulletin,"bulletin",new Object[]{"type",enter?"enter":"close","title",bulletin.title});
    }

    @Override
    protected void bindData(Bulletin oldItem, Bulletin item,int position) {
        super.bindData(oldItem, item,position);
        if (item.picture != null) {
            mIvPicture.setVisibility(View.VISIBLE);
            // The ratio is height over width as a float. For example, a picture 600 wide and 300
            // high gives 0.5. Multiplying by 1F keeps integer division from cutting that result to
            // 0.
            mIvPicture.setRatio(item.picture.height * 1F / item.picture.width);
            // Requests a fresh layout pass after the ratio changes, because a reused holder may
            // still be sized for the previous bulletin's picture.
            mIvPicture.requestLayout();
            GlideRequests.with(mIvPicture.getContext())
                    .load(item.picture.picUrl)
                    .into(mIvPicture);
        } else {
            mIvPicture.setVisibility(View.GONE);
        }
        mTvTitle.setText(item.title);
        mTvContent.setText(item.content);

        // Without a button the view is set to GONE, so it takes no space and isCloseClickable is
        // not involved. Taps then fail isButtonClickable.
        if (item.button!=null) {
            mTvButton.setVisibility(View.VISIBLE);
            mTvButton.setText(item.button.text);
        }else {
            mTvButton.setVisibility(View.GONE);
        }
        // The close icon is hidden exactly when needHideDismissIcon returns true for this item.
        mIvClose.setVisibility(item.needHideDismissIcon() ? View.GONE:View.VISIBLE);

        // Report the display only once per distinct bulletin
        if (!item.equals(currentBulletin)){
            currentBulletin=item;
            Analytics.show(item,"bulletin",new Object[]{"title",item.title});
        }
    }
}
