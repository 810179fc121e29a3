/*
 * Wraps a HybridReceiveUsersPayload so ReceiveUsersHandler can post it through BusManager.
 */
package com.weltatix.jike.bu.web.hybrid.handler

class ReceiveUsersEvent(val payload: HybridReceiveUsersPayload)
