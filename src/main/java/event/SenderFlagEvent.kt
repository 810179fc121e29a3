/*
 * Event pairing a boolean flag with the FeedHost that sent it.
 */
package event

import app.collections.FeedHost

class SenderFlagEvent(val flag: Boolean, val sender: FeedHost<*>)
