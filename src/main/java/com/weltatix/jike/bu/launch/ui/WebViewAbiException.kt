package com.weltatix.jike.bu.launch.ui

import com.weltatix.jike.ex.base.RgException

/**
 * Carries only a message; internal, so visible only within this module.
 */
internal class WebViewAbiException(message: String) : RgException(message)
