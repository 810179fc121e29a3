/*
 * Saved form of a story tag, turned back into a StoryTag by StoryTag.create. It is not a data
 * class, so two instances are equal only if they are the same object.
 */
package app.story.publish

import android.graphics.Rect

class TagState(
        val isEmpty: Boolean,
        val text: String, val textBounds: Rect,
        val roundBounds: Rect,
        val style: Int,
        val index: Int,
        val isMirrored: Boolean,
        val handlerRect: Rect,
        val handlerOtherMatrixValues: FloatArray,
        val handlerScaleMatrix: FloatArray)
