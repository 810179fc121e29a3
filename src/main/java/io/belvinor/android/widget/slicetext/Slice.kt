package io.belvinor.android.widget.slicetext

/**
 * The SDK's name for a piece of SliceTextView text: the same class as slicetext.TextSlice.
 */
typealias Slice = slicetext.TextSlice
