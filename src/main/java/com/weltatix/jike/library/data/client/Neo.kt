package com.weltatix.jike.library.data.client

/**
 * A list item of the feed model under its short name: the client base of every server item.
 */
typealias Neo = TrackableItem
