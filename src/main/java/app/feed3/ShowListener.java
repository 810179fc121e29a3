/*
 * Listens to the tip's drop-in animation and makes the tip visible as it starts, so it appears
 * only once the slide begins; the other callbacks keep the interface defaults.
 */
package app.feed3;

import android.animation.Animator;
import android.view.View;

import app.lifecycle2.AnimatorListener;

class ShowListener implements AnimatorListener {
    final FloatingTipView owner;

    ShowListener(FloatingTipView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        AnimatorListener.super.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AnimatorListener.super.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        AnimatorListener.super.onAnimationRepeat(animator);
    }
}
