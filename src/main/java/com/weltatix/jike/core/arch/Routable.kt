package com.weltatix.jike.core.arch

/** A screen that only hands a link on to the app's router and closes (no member is called on it). */
interface Routable
