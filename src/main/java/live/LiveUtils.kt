package live

import app.account2.AccountHelper
import com.weltatix.jike.library.data.server.meta.live.LiveRoom

/** The live rooms' rules as the signed-in user sees them. */
object LiveUtils {
    /** The signed-in user hosts this room. */
    fun isSelf(live: LiveRoom): Boolean = AccountHelper.instance.isMe(live.user)

    /** A count as shown: under 10,000 as is, then in 万 with one decimal (12,345 is 1.2万). */
    fun formatCount(count: Int): String = if (count < 10000) count.toString() else String.format("%.1f万", count / 10000f)
}
