// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only by JitPack), written for this
// project from its callers.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/** Told the displayed rectangle of the drawable each time the draw matrix changes. */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
