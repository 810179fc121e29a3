/*
 * Singleton band for absolute sine values from 0 through 0.005, which selectBand checks first.
 */
package app.audio.band

object LowBand : SinBand(SinRange(0f, 0.005f))
