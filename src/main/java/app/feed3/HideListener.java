/*
 * Listens to the tip's fade-out and, when it ends, hides the tip and restores full alpha so the
 * next show() starts opaque; the other callbacks keep the interface defaults.
 */
package app.feed3;

import android.animation.Animator;
import android.view.View;

import app.lifecycle2.AnimatorListener;

class HideListener implements AnimatorListener {
    final FloatingTipView owner;

    HideListener(FloatingTipView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        AnimatorListener.super.onAnimationStart(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE takes the faded tip out of layout.
        owner.textView.setVisibility(View.GONE);
        owner.textView.setAlpha(1);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        AnimatorListener.super.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        AnimatorListener.super.onAnimationRepeat(animator);
    }
}
