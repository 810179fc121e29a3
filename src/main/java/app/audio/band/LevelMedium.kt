/*
 * Singleton scale level with value 1, matching the left-below-scale bit.
 */
package app.audio.band

object LevelMedium : ScaleLevel(1)
