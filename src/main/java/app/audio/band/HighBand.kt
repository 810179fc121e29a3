/*
 * Singleton band for absolute sine values from 0.005 through 0.9995.
 */
package app.audio.band

object HighBand : SinBand(SinRange(0.005f, 0.9995f))
