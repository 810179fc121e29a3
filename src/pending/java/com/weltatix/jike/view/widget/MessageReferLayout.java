/*
 * Shows a quoted message as a rounded card with its content, its topic's content and at most one
 * media preview chosen by priority. A click on the overlay view logs an event and opens the
 * message detail.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.tracker.EventTracker;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.widget.view.base.BaseMessageRefer;

public class MessageReferLayout extends BaseMessageRefer {

    @BindView TextView mTvContent;
    @BindView TextView mTvTopicContent;
    @BindView SingleMultiMediaLayout mMedia;
    @BindView View mLayGradual;

    public MessageReferLayout(Context context) {
        this(context, null);
    }

    public MessageReferLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageReferLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_message_refer, this);
        // The rounded background is set before the edit-mode check, so the preview shows the card
        // shape.
        ViewUtils.setRoundRectBackground(this, ContextCompat.getColor(getContext(), R.color.light_grayish_blue_f2f5),
                (int) getResources().getDimension(R.dimen.personal_update_refer_round_rect_radius));

        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
    }


    /**
     * Needs a message whose topic and pictureUrls are non-null, because both are read without a
     * null check.
     */
    public void setMessage(MessageBean message) {
        updateMedia(message);
        mTvContent.setText(message.getContent());
        mTvTopicContent.setText(message.topic.getContent());

        // A click logs "personal_update" and opens the detail page for this message's id, passing
        // false.
        com.binding.rx.view.ViewClicks.clicks(mLayGradual)
                .b(v -> {
                    EventTracker.trackClick("personal_update");
                    IntentRouter.openMessageDetail(getContext(), message.id, false);
                })
                .b(new DefaultSubscriber());
    }

    /**
     * Shows the video first, then other media, then the first picture URL; with none of these, the
     * media view is hidden. For example, a message with two pictures and no video shows only the
     * first picture.
     */
    private void updateMedia(MessageBean message) {
        boolean shown = true;
        if (null != message.video) {
            mMedia.showVideo(message.video);
        } else if (null != message.media) {
            mMedia.showMedia(message.media);
        } else if (!message.pictureUrls.isEmpty()) {
            mMedia.showPicture(message.pictureUrls.get(0));
        } else {
            shown = false;
        }

        int visibility = shown ? VISIBLE : GONE;
        // Visibility changes only when it differs, and the content text is then re-laid out so it
        // adapts to the space the media view gains or frees.
        if (mMedia.getVisibility() != visibility) {
            mMedia.setVisibility(visibility);
            mTvContent.requestLayout();
        }
    }

}
