/*
 * Holds three integer balances, one for each platform plus cash, as a TrackableItem.
 */
package com.weltatix.jike.library.data.server.meta.jcoin

import androidx.annotation.Keep
import com.weltatix.jike.library.data.client.TrackableItem

@Keep
class Balance(
        val androidBalance: Int,
        val iosBalance: Int,
        val cashBalance: Int
) : TrackableItem()
