/*
 * Wraps a single dialog payload in a read-only property.
 */
package app.dialog3

import com.weltatix.jike.library.data.server.meta.DialogPayload

class DialogHolder(val dialogPayload: DialogPayload)
