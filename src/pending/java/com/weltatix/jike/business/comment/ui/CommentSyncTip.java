/*
 * A guide that highlights the icon with id iv_sync_jike in the activity's sync row. showGuide
 * builds the tip and stores it in activity.syncTip, so the focus listener keeps the keyboard open,
 * then shows it after 500 ms. On dismissal the field is cleared and the input requests focus
 * again, which shows the keyboard again through the focus listener.
 */
package com.weltatix.jike.business.comment.ui;

import android.content.Context;

import com.weltatix.jike.R;
import com.weltatix.jike.business.guide.BaseUserGuide;
import com.weltatix.jike.lib.utils.ViewUtils;
import com.weltatix.jike.util.TipStyle;
import com.weltatix.jike.widget.view.tip.TipBuilder;
import com.weltatix.jike.widget.view.tip.TipComponent;

class CommentSyncTip extends BaseUserGuide {
    /**
     * The owning screen, used for mLaySyncShare, syncTip and mLayInput.
     */
    final CommentActivity activity;

    CommentSyncTip(CommentActivity context, Context context1) {
        super(context1);
        activity = context;
    }

    @Override
    protected void showGuide() {
        TipBuilder builder = new TipBuilder();
        builder.setStyle(TipStyle.current())
                .setTargetView(ViewUtils.findView(activity.mLaySyncShare, R.id.iv_sync_jike))
                .setAlpha(150).setDuration(4000)
                .setHighlightCorner(1)
                .setOutsideTouchable(false)
                .setOnVisibilityListener(new TipBuilder.OnVisibilityListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismissed() {
                        activity.syncTip = null;
                        activity.mLayInput.requestFocus();
                    }
                })
                .setEnterAnimation(R.anim.fade_zoom_in)
                .setExitAnimation(R.anim.fade_zoom_out);
        builder.addComponent(new TipComponent() {
            @Override
            protected String getText() {
                return "点击这里选择是否把评论同步到个人动态";
            }

            @Override
            public int getAnchor() {
                return 2;
            }

            @Override
            public int getFitPosition() {
                return 16;
            }

            @Override
            public int getXOffset() {
                return -20;
            }

            @Override
            public int getYOffset() {
                return -20;
            }
        });
        // Stored before the delayed show, so the focus listener already sees a non-null guide
        // during the 500 ms wait.
        activity.syncTip = builder.build();

        activity.postDelayed(() -> activity.syncTip.show(activity.activity()), 500L);
    }
}
