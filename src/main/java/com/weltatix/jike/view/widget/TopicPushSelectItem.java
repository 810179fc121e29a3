/*
 * Draws one push option as an icon plus a title, and a selected flag decides its images,
 * background and text color. The option is open or close, fixed by the first TopicPushSelectItem
 * attribute. Construction inflates the layout, binds the views, reads the attribute, sets the
 * matching title and draws the unselected state. After that the flag changes through clicks(),
 * which flips it on each click, or through updateIcon called directly by an owning layout.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;

import rx.Observable;

public class TopicPushSelectItem extends FrameLayout {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private boolean open;
    private boolean selected;

    public TopicPushSelectItem(Context context) {
        this(context, null, 0);
    }

    public TopicPushSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicPushSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_select_topic_push_item, this);

        // Layout previews stop here, so the views stay unbound and the attribute is never read,
        // and updateIcon below is not reached.
        if (isInEditMode()) return;

        ButterKnife.bind(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopicPushSelectItem);
        // An absent attribute yields false, which gives the close variant with its close title and
        // icons.
        open = ta.getBoolean(0, false);
        ta.recycle();

        tvTitle.setText(getResources().getString(open ? R.string.subscription_menu_open_push : R.string.subscription_menu_close_push));

        updateIcon(false);
    }

    protected void updateIcon(boolean selected) {
        if (open) {
            ivIcon.setImageResource(selected ? R.drawable.ic_push_open_select : R.drawable.ic_push_open_unselect);
        } else {
            ivIcon.setImageResource(selected ? R.drawable.ic_push_close_select : R.drawable.ic_push_close_unselect);
        }
        tvTitle.setBackgroundResource(selected ? R.drawable.bg_push_select : 0);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.soft_blue : R.color.grayish_blue_2));

        // The flag is stored after drawing, so the next toggle starts from whatever state was last
        // drawn, including states set from outside.
        this.selected = selected;
    }

    /**
     * Each click first flips the flag, then emits its negation. Starting unselected, a click
     * selects the item and emits false, and a second click deselects it and emits true.
     */
    public Observable<Boolean> clicks() {
        return RxView.clicks(this)
                .doOnNext(v -> toggleSelected())
                .map(this::isNotSelected);
    }

    Boolean isNotSelected(Void v) {
        return !selected;
    }

    private Boolean toggleSelected() {
        updateIcon(!selected);
        return selected;
    }

}
