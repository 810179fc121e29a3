package com.weltatix.jike.network

/** The device's network came up or went down, as the older upgrade service hears it on the EventBus. */
class NetworkEvent(@JvmField val connected: Boolean)
