/*
 * Singleton scale level with value 0, equal only to other levels with value 0.
 */
package app.audio.band

object LevelNone : ScaleLevel(0)
