package com.weltatix.jike.core.night

/** A screen that draws its own day and night colours instead of following the global switch. */
interface NightModeSupport
