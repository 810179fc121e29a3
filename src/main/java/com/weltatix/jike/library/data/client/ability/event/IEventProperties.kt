package com.weltatix.jike.library.data.client.ability.event

import app.analytics.AnalyticsEventSource

/**
 * An item that carries analytics event properties (read and added to by the trackers).
 */
typealias IEventProperties = AnalyticsEventSource
