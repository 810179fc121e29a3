/*
 * A one-step guide pointing at a comment row's avatar, built with the current tip style. showGuide
 * waits 500 ms before building the tip and showing it on the holder's activity.
 */
package com.weltatix.jike.business.comment.ui;

import android.content.Context;

import com.weltatix.jike.R;
import com.weltatix.jike.business.guide.BaseGuide;
import com.weltatix.jike.util.TipStyle;
import com.weltatix.jike.widget.view.tip.TipBuilder;

class CommentAvatarTip extends BaseGuide {
    final CommentListHolder holder;

    CommentAvatarTip(CommentListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    protected void showGuide() {
        TipBuilder builder = new TipBuilder();
        builder.setStyle(TipStyle.current())
                .setTargetView(holder.ivCommentAvatar)
                .setAlpha(200).setDuration(2000)
                .setHighlightCorner(1)
                .setEnterAnimation(R.anim.fade_zoom_in)
                .setExitAnimation(R.anim.fade_zoom_out);
        builder.addComponent(new CommentAvatarTipStep(this));
        // The target view comes from the holder, so the tip points at whichever row started it.
        holder.adapter.activity.postDelayed(() -> builder.build().show(holder.adapter.activity.activity()), 500L);
    }
}
