/*
 * Shows three sync toggles, one per share target, and records their on/off state as bits in
 * syncFlags: 1 for the first, 2 for the moment target, 4 for Weibo. The first toggle's state is
 * restored from and saved to preferences; the others start off. Selecting a toggle updates its
 * icon and reports a target name to the listener set by setOnSyncSelect. Weibo may instead start
 * authorization, whose success arrives later as an SsoAuthEvent while the view is attached.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.share.MomentShareHelper;
import com.weltatix.jike.business.sso.event.SsoAuthEvent;
import com.weltatix.jike.business.sso.weibo.WeiboSso;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.model.auth.WeiboAuthStore;
import com.weltatix.jike.widget.view.base.BaseMessageRefer;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class SyncShareLayout extends BaseMessageRefer {
    @BindView
    ImageView mIvSyncJike;
    @BindView
    ImageView mIvSyncMoment;
    @BindView
    ImageView mIvSyncWeibo;

    /**
     * Receives a target name only when a toggle turns on, never when it turns off; may be null.
     */
    Action1<String> syncSelectListener;

    /**
     * Bit set of selected targets, read by the three is...Synced methods.
     */
    int syncFlags;

    public SyncShareLayout(Context context) {
        this(context, null);
    }

    public SyncShareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyncShareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_sync_share, this);
        if (isInEditMode()) return;
        // Registration for SsoAuthEvent happens in onAttachedToWindow and ends in onDetachedFromWindow.
        ButterKnife.bind(SyncShareLayout.this);
        // Defaults to true, so the first toggle starts selected when no preference has been saved.
        if (JApp.prefs().get("comment_sync_jike", true)) {
            mIvSyncJike.setImageResource(R.drawable.ic_sync_jike_selected);
            syncFlags |= 1;
        }
        com.d.a.b.a_2.d(mIvSyncJike).b(wo -> {
            boolean selected = toggleSync(1);
            mIvSyncJike.setImageResource(selected ? R.drawable.ic_sync_jike_selected : R.drawable.ic_sync_jike);
            JApp.prefs().put("comment_sync_jike", selected);
            if (selected && syncSelectListener != null) {
                syncSelectListener.call("personal_update");
            }
        }).b(new DefaultSubscriber());
        // The moment state is not persisted; selecting it prepares MomentShareHelper before
        // notifying the listener.
        com.d.a.b.a_2.d(mIvSyncMoment).b(wo -> {
            boolean selected = toggleSync(2);
            mIvSyncMoment.setImageResource(selected ? R.drawable.ic_sync_moment_selected : R.drawable.ic_sync_moment);
            if (selected) {
                new MomentShareHelper(mIvSyncMoment.getContext()).prepare();
                if (syncSelectListener != null) {
                    syncSelectListener.call("wechat_timeline");
                }
            }
        }).b(new DefaultSubscriber());
        com.d.a.b.a_2.d(mIvSyncWeibo).b(wo -> {
            // without a stored token, authorize first instead of toggling
            if ((syncFlags & 4) == 0 && TextUtils.isEmpty(WeiboAuthStore.getToken())) {
                WeiboSso.authorize(getContext(), "authForShare", true);
            } else {
                // Reached when Weibo is already selected, so this turns it off, or when a token
                // exists.
                boolean selected = toggleSync(4);
                mIvSyncWeibo.setImageResource(selected ? R.drawable.ic_sync_weibo_selected : R.drawable.ic_sync_weibo);
                if (selected && syncSelectListener != null) {
                    syncSelectListener.call("weibo");
                }
            }
        }).b(new DefaultSubscriber());
    }

    /**
     * Flips one bit and returns its new state. With syncFlags 5 and flag 4 the bit is set, so it
     * is cleared, leaving 1, and false is returned.
     */
    final boolean toggleSync(int flag) {
        if ((syncFlags & flag) > 0) {
            syncFlags &= ~flag;
        } else {
            syncFlags |= flag;
        }
        return (syncFlags & flag) > 0;
    }

    public void setOnSyncSelect(Action1<String> action) {
        syncSelectListener = action;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    public boolean isJikeSynced() {
        return (syncFlags & 1) > 0;
    }

    public boolean isMomentSynced() {
        return (syncFlags & 2) > 0;
    }

    public boolean isWeiboSynced() {
        return (syncFlags & 4) > 0;
    }

    /**
     * Clears the moment and Weibo bits and icons, leaving the first toggle's state untouched.
     */
    public void resetShareState(){
        syncFlags &= ~2;
        syncFlags &= ~4;
        mIvSyncMoment.setImageResource(R.drawable.ic_sync_moment);
        mIvSyncWeibo.setImageResource(R.drawable.ic_sync_weibo);
    }

    @Subscribe
    public void onEvent(SsoAuthEvent event) {
        // Only code 0 selects Weibo; any other code leaves the state unchanged.
        switch (event.code) {
            case 0:
                syncFlags |= 4;
                mIvSyncWeibo.setImageResource(R.drawable.ic_sync_weibo_selected);
                break;
        }
    }
}
