/*
 * Shows controls over a finished video: previous, replay and next buttons, plus a countdown line.
 * On each visibility change of this view or an ancestor, it acts on the old countdown handle. If
 * isNextVisible holds, it then starts a new countdown that ends in a click on ivSkipNext. touched
 * records whether the overlay was touched since it last became visible. Each click stream it hands
 * out carries a step that fades the overlay out.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.video.player.VideoPlayerManager;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.util.StringUtil;
import com.weltatix.jike.view.widget.TextAnimationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.h_2;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 视频播放结束后的遮罩
 */
public class VideoReplayLayout extends FrameLayout {
    @BindView(R.id.iv_skip_previous)
    ImageView ivSkipPrevious;
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.iv_skip_next)
    ImageView ivSkipNext;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;

    /**
     * Replaced on each visibility change that passes isNextVisible, and acted on again when the
     * view is detached.
     */
    private io.reactivex.b.b_2 countdownDisposable;
    private boolean touched;

    String nextMsgContent;

    public VideoReplayLayout(Context context) {
        this(context, null);
    }

    public VideoReplayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoReplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_ar70));
        inflate(getContext(), R.layout.layout_video_replay, this);
        if (!isInEditMode()) {
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs before the visibility test, so hiding the overlay also acts on a countdown started
        // when it was last shown.
        if (countdownDisposable != null) {
            countdownDisposable.a();
        }
        // 每次显示后重置状态
        boolean visible = visibility == VISIBLE;
        if (visible) {
            touched = false;
        }

        // tvIndicator stays null until ButterKnife.bind runs in init, and never gets set in edit
        // mode.
        if (tvIndicator != null) {
            boolean show = isNextVisible();
            tvIndicator.setVisibility(show ? VISIBLE : GONE);
            // The tick lambda maps l to 3 - l, for example 1 to 2. The text lambda shows that
            // number with nextMsgContent shortened by StringUtil.ellipsize. The l == 0 lambda
            // tests the counted value before the click on ivSkipNext.
            if (show) {
                // 倒计时结束后自动播放下一条
                countdownDisposable = h_2.a(0, 4, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .a(l -> android.support.v4.view.t.x(this) && isShown())
                        .c(l -> 3L - l)
                        .b(l -> tvIndicator.setText(String.format(Locale.CHINA, "%ds\u540e\u64ad\u653e \"%s\"", l,
                                StringUtil.ellipsize(nextMsgContent, 30, 30.0F))))
                        .a(l -> l == 0L)
                        .b(l -> ivSkipNext.performClick())
                        .e();
            }
        }
    }

    public boolean isNextVisible() {
        // All three must hold, so hiding the next button with setSkipVisibility is enough to stop
        // a countdown from starting.
        return VideoPlayerManager.isAutoPlayEnabled() && isShown() && ivSkipNext.isShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownDisposable != null) {
            countdownDisposable.a();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set for every touch event this view receives, whether or not the superclass consumes it.
        touched = true;
        return super.onTouchEvent(event);
    }

    public boolean isTouched() {
        return touched;
    }

    public h_2<Object> replayClicks() {
        return RxViews.clicks(ivReplay).b(o -> TextAnimationHelper.hide(this));
    }

    public h_2<Object> nextClicks() {
        return RxViews.clicks(ivSkipNext).b(o -> TextAnimationHelper.hide(this));
    }

    public h_2<Object> previousClicks() {
        return RxViews.clicks(ivSkipPrevious).b(o -> TextAnimationHelper.hide(this));
    }

    public void setNextMsgContent(String nextMsgContent) {
        this.nextMsgContent = nextMsgContent;
    }

    /**
     * INVISIBLE rather than GONE keeps a hidden button's space, so the remaining buttons do not
     * shift.
     */
    public void setSkipVisibility(boolean showPrevious, boolean showNext) {
        ivSkipPrevious.setVisibility(showPrevious ? VISIBLE : INVISIBLE);
        ivSkipNext.setVisibility(showNext ? VISIBLE : INVISIBLE);
    }
}
