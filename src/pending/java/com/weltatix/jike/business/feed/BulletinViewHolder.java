/*
 * Renders one feed bulletin card from a BulletinBean and reacts to its close icon and action
 * button. bindData shows or hides the picture and the button depending on whether the bean carries
 * them. bindClickListeners wires two chains, each with a canHandleClick-based check placed before
 * its action. Dismissing records an analytics event, sends a dismissal request whose result goes
 * to an EmptySubscriber, and asks the host to remove this item's position.
 */
package com.weltatix.jike.business.feed;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.core.util.UrlUtils;
import com.weltatix.jike.data.message.BulletinBean;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.image.loader.ImageLoader;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.BulletinApi;
import com.weltatix.jike.widget.view.RatioImageView;

public class BulletinViewHolder extends JViewHolder<BulletinBean> {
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

    public BulletinViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        // The close chain runs isCloseEnabled, whose Boolean comes from canHandleClick, before
        // dismissBulletin, and ends in an EmptySubscriber that handles no results.
        RxView.c(mIvClose)
                .b(this::isCloseEnabled)
                .b(this::dismissBulletin)
                .b(new EmptySubscriber());
        RxView.c(mTvButton)
                .b(this::isButtonEnabled)
                .b(this::onButtonClick)
                .b(new EmptySubscriber());
    }

    Boolean isCloseEnabled(Void ignore) {
        return canHandleClick();
    }

    void dismissBulletin(Void aVoid) {
        // false marks the close path in the FEED_BULLETIN event; onButtonClick sends true for the
        // same bulletin id.
        Analytics.track("FEED_BULLETIN", false, getData().id);
        BulletinApi.dismiss(getData().id, "BULLETIN").b(new EmptySubscriber());
        // The host removes the row at once using the current position from getItemPosition,
        // without waiting for the dismiss request to finish.
        getHost().removeItem(getItemPosition());
    }

    Boolean isButtonEnabled(Void ignore) {
        return canHandleClick();
    }

    void onButtonClick(Void ignore) {
        // A bulletin with no button does nothing here; bindData also hides the button in that
        // case.
        if (getData().button != null) {
            Analytics.track("FEED_BULLETIN", true, getData().id);
            // With dismissOnClick set, the card is dismissed and removed before the link opens,
            // like dismissBulletin but with the true analytics flag.
            if (getData().button.dismissOnClick()) {
                BulletinApi.dismiss(getData().id, "BULLETIN").b(new EmptySubscriber());
                getHost().removeItem(getItemPosition());
            }
            // mTvButton's context is read before the link opens, so it still works even if the row
            // was just removed above.
            String targetUrl = UrlUtils.resolve(getData().button.linkUrl);
            Navigator.openUrl(mTvButton.getContext(), targetUrl);
        }
    }


    @Override
    public void bindData(BulletinBean item, int position) {
        if (item.picture != null) {
            mIvPicture.setVisibility(View.VISIBLE);
            // The ratio is height over width, so a 600x300 picture gives 0.5; the float cast keeps
            // integer division from truncating it to 0.
            mIvPicture.setRatio((float) item.picture.height / item.picture.width);
            mIvPicture.requestLayout();
            ImageLoader.with(mIvPicture.getContext()).a(item.picture.picUrl).a(mIvPicture);
        } else {
            mIvPicture.setVisibility(View.GONE);
        }

        mTvTitle.setText(item.title);
        mTvContent.setText(item.content);

        // Visibility is set on both branches because view holders are reused across rows and must
        // not keep a previous bulletin's button or picture.
        if (item.button != null) {
            mTvButton.setVisibility(View.VISIBLE);
            mTvButton.setText(item.button.text);
        } else {
            mTvButton.setVisibility(View.GONE);
        }
    }
}
