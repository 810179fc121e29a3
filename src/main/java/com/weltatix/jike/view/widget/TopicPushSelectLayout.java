/*
 * Holds an open item and a close item, plus a boolean that isOpen reports as the chosen push
 * setting. Init binds both items and feeds each item's clicks() values into the setter for the
 * other item, which redraws that other item and updates the flag. setOpen sets the state from code
 * instead.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jikelib.ui.ActionSubscriber;

public class TopicPushSelectLayout extends FrameLayout {

    private boolean open;

    @BindView(R.id.lay_open)
    TopicPushSelectItem mLayOpen;

    @BindView(R.id.lay_close)
    TopicPushSelectItem mLayClose;

    public TopicPushSelectLayout(Context context) {
        super(context);
        init();
    }

    public TopicPushSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicPushSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_select_topic_push, this);

        // In layout previews nothing is bound and neither click stream is subscribed.
        if (isInEditMode()) return;

        ButterKnife.bind(this);

        mLayOpen.clicks()
                .doOnNext(this::setCloseChecked)
                .subscribe(new ActionSubscriber<>());

        mLayClose.clicks()
                .doOnNext(this::setOpenChecked)
                .subscribe(new ActionSubscriber<>());
    }

    /**
     * Receives the open item's clicks value, which is the negation of that item's new selection.
     * The close item is drawn with the opposite value, and open takes the value unchanged.
     */
    void setCloseChecked(Boolean closeSelected) {
        mLayClose.updateIcon(!closeSelected);
        open = closeSelected;
    }

    /**
     * Mirror of setCloseChecked for the close item's clicks. Here open takes the negated value.
     */
    private void setOpenChecked(Boolean openSelected) {
        mLayOpen.updateIcon(!openSelected);
        open = !openSelected;
    }

    /**
     * Only the matching item is redrawn as selected; the other item keeps whatever it showed
     * before.
     */
    public void setOpen(boolean open) {
        if (open) {
            mLayOpen.updateIcon(true);
        } else {
            mLayClose.updateIcon(true);
        }
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
