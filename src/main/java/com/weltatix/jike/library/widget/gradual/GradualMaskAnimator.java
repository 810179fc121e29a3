/*
 * Drives a gradual mask's alpha from GradualHelper callbacks while keeping the RGB of the
 * configured mask color. animateMask registers one callback on the target. Touch progress scales
 * the alpha linearly, and an end or a cancel starts a ValueAnimator that fades the alpha to zero.
 * Only one fade runs per callback, because each new fade, and each new start, cancels the previous
 * one. Each alpha step is stored in the MaskColorListener, and the rebuilt color is passed to its
 * onColorChanged.
 */
package com.weltatix.jike.library.widget.gradual;

import android.animation.ValueAnimator;
import android.graphics.Color;

public class GradualMaskAnimator {

    public static void animateMask(int maskColor, GradualTarget target,
                                   MaskColorListener listener) {
        int maskR = Color.red(maskColor);
        int maskG = Color.green(maskColor);
        int maskB = Color.blue(maskColor);
        int maskA = Color.alpha(maskColor);

        target.addGradualListener(new GradualHelper.GradualCallback() {
            private ValueAnimator fadeAnimator;


            @Override
            public void onEnd() {
                // The end fade always starts from the full mask alpha, not from the last stored
                // value.
                ValueAnimator animator = ValueAnimator.ofInt(maskA, 0);

                animator.addUpdateListener(animation -> {
                    applyEndColor(listener, maskR, maskG, maskB, animation);
                });
                // Cancelling the old fade first keeps two animators from writing the color at the
                // same time.
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                fadeAnimator = animator;
                animator.start();
            }

            private void applyEndColor(MaskColorListener listener, int maskR, int maskG, int
                    maskB, ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                listener.setColor(color);
                listener.onColorChanged(Color.argb(color, maskR, maskG, maskB));
            }

            @Override
            public void onStart() {
                // A new gesture stops any running fade so that it cannot overwrite the fraction
                // updates.
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                    fadeAnimator = null;
                }
            }

            @Override
            public void onFractionChanged(float mCurrentFraction) {
                // Example: fraction 0.5 with mask alpha 128 gives alpha 64; the cast truncates
                // toward zero.
                int color = (int) (mCurrentFraction * maskA);
                listener.setColor(color);
                int realMaskColor = Color.argb(color, maskR, maskG, maskB);
                listener.onColorChanged(realMaskColor);
            }

            @Override
            public boolean onCancel() {
                // Starts from the last alpha recorded by setColor, so a cancelled gesture fades
                // out from wherever it stopped.
                ValueAnimator animator = ValueAnimator.ofInt(listener.getColor(), 0);

                animator.addUpdateListener(animation -> {
                    applyCancelColor(listener, maskR, maskG, maskB, animation);
                });
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                fadeAnimator = animator;
                animator.start();
                return true;
            }

            private void applyCancelColor(MaskColorListener listener, int maskR,
                                          int maskG, int maskB,
                                          ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                listener.setColor(color);
                listener.onColorChanged(Color.argb(color, maskR, maskG, maskB));
            }
        });
    }


    /**
     * Its color field holds only the last alpha value, from 0 up to the mask alpha, not an ARGB
     * color; onColorChanged is the method that receives the full color.
     */
    public static abstract class MaskColorListener {
        public abstract void onColorChanged(int color);

        private int color;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
