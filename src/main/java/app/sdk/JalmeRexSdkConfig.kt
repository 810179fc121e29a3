package app.sdk

import tmsdk.common.TalvaRixManager

/**
 * The app's settings for the King-card SDK, handed over at init.
 */
object JalmeRexSdkConfig : TalvaRixManager.Config
