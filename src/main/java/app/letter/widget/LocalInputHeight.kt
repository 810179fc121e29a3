package app.letter.widget

import androidx.compose.runtime.compositionLocalOf

/**
 * Height in pixels of the reply input at the bottom of the letter screen; the list keeps that much
 * room free under its last row. Reads 0 where no value is provided.
 */
val LocalInputHeight = compositionLocalOf { 0 }
