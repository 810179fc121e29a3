/*
 * Shows a one-time prompt to edit the nickname, gated by a launch counter. The gate settings go to
 * CountLimitGate: key "suggest_edit_nickname", limit 5, excess and exact triggering on, and no
 * guard. onLimitReached calls the shared showTipIfNeeded with "app_start", and other callers can
 * pass their own track type.
 */
package prompt

import app.account2.AccountHelper
import android.content.Context
import com.weltatix.jike.bu.personal.ui.ScreenNameEditor
import app.limit2.CountLimitGate
import app.services.ServiceLocator

class NicknameTipGate(context: Context) : CountLimitGate(context) {
    override val counterKey: String
        get() = "suggest_edit_nickname"

    override val limit: Int
        get() = 5

    override val allowsExcess: Boolean
        get() = true

    override val triggerOnExact: Boolean
        get() = true

    override val requiresGuard: Boolean
        get() = false

    override fun onLimitReached() {
        showTipIfNeeded(context, "app_start")
    }

    companion object {
        fun showTipIfNeeded(context: Context, trackType: String) {
            // The stored flag limits this to one run per store. Once it is set, later calls return
            // here. Comparing with `== true` treats a null result as unset.
            if (ServiceLocator.store.getOrDefault("has_show_set_nickname_tip", false) == true) {
                return
            }
            if (!AccountHelper.instance.isLoggedIn()) return
            // The flag is set before the default-name check, so a logged-in user who has already
            // changed the name is not checked again. Calls made while logged out leave the flag
            // unset, so they can try again later.
            ServiceLocator.store.put("has_show_set_nickname_tip", true)
            // 当前仍是默认用户名才弹出修改昵称
            if (AccountHelper.instance.me.isDefaultScreenName) {
                ScreenNameEditor(context).setTrackType(trackType).show()
            }
        }
    }
}
