/*
 * Lets GradualMaskAnimator attach fade callbacks to a masked view and read its color.
 */
package com.weltatix.jike.library.widget.gradual;

public interface GradualTarget {
    void addGradualListener(GradualHelper.GradualCallback gradualListener);

    int getCurMaskColor();

    void release();
}
