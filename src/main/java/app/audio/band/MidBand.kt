/*
 * Singleton band for absolute sine values from 0.9995 through 1.0; 0.9995 itself lands here
 * because selectBand checks it before the high band.
 */
package app.audio.band

object MidBand : SinBand(SinRange(0.9995f, 1.0f))
