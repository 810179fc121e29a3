package com.weltatix.jike.bu.personal.xmas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/**
 * Keeps a bitmap with its canvas and paint so they travel as one value (MaskPainterView's mask).
 */
internal class DrawTarget(val bitmap: Bitmap, val canvas: Canvas, val paint: Paint)
