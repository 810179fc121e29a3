/*
 * Pairs a tag's on-screen transform with its label. create rebuilds both from a saved TagState,
 * and toTagState captures them back, so each field must be read and written the same way in both.
 * The colour scheme is stored as an index into StoryColorScheme.schemes. The transform's two
 * matrices are stored as nine-value arrays.
 */
package app.story.publish

import android.content.Context
import android.graphics.Matrix

data class StoryTag(val tagMoveHandler: StickerTransform, val tagStyle: StoryLabel) {
    var isSelected = false
    var isEditing = false

    fun reset() {
        // Only the label cache is cleared; the selection and editing flags keep their values.
        tagStyle.clearCache()
    }

    companion object Factory {
        fun create(context: Context, state: TagState, base: Int): StoryTag {
            val label = StoryLabel.build(context, state.text, state.style, state.isEmpty, base) { 0 to 0 }
            // An index outside the list falls back to the default scheme, for example -1 from
            // toTagState when a scheme is not in the list.
            val scheme = StoryColorScheme.schemes.getOrNull(state.index) ?: StoryColorScheme.default
            label.colorScheme = scheme
            // The label's selected flag carries the mirrored state; toTagState reads it back from
            // the same field.
            label.selected = state.isMirrored
            // Rect.set copies the saved values into the label's own rects instead of sharing them.
            label.textBounds.set(state.textBounds)
            label.bubbleBounds.set(state.roundBounds)
            val handlerRect = state.handlerRect
            val otherMatrix = Matrix().also { it.setValues(state.handlerOtherMatrixValues) }
            val scaleMatrix = Matrix().also { it.setValues(state.handlerScaleMatrix) }
            val handler = StickerTransform(handlerRect, otherMatrix, scaleMatrix)
            return StoryTag(handler, label)
        }
    }

    fun toTagState(): TagState {
        val isEmpty = tagStyle.isPlainText
        val text = tagStyle.text
        val textBounds = tagStyle.textBounds
        val roundBounds = tagStyle.bubbleBounds
        val style = tagStyle.textSize
        val index = StoryColorScheme.schemes.indexOf(tagStyle.colorScheme)
        val mirrored = tagStyle.selected
        val handlerRect = tagMoveHandler.rect
        // Each matrix is copied into a new nine-element array in the layout that Matrix.setValues
        // expects in create.
        val handlerOtherMatrixValues = FloatArray(9).also { tagMoveHandler.otherMatrix.getValues(it) }
        val handlerScaleMatrix = FloatArray(9).also { tagMoveHandler.scaleMatrix.getValues(it) }
        return TagState(isEmpty, text, textBounds, roundBounds, style, index, mirrored, handlerRect, handlerOtherMatrixValues, handlerScaleMatrix)
    }
}
