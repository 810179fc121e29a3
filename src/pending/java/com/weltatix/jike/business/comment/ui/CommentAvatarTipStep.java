/*
 * The single step of the avatar guide: fixed text plus a fixed anchor, fit position and x and y
 * offsets, all read by the tip framework.
 */
package com.weltatix.jike.business.comment.ui;

import com.weltatix.jike.widget.view.tip.TipComponent;

class CommentAvatarTipStep extends TipComponent {
    final CommentAvatarTip tip;

    CommentAvatarTipStep(CommentAvatarTip tip) {
        this.tip = tip;
    }

    @Override
    protected String getText() {
        return "点击头像可以进入个人主页";
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 20;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
