/*
 * Singleton scale level with value 2, matching the right-below-scale bit.
 */
package app.audio.band

object LevelHigh : ScaleLevel(2)
