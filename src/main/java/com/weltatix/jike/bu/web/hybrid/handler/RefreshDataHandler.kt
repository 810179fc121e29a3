/*
 * Passes a refresh request on as a ShortcutKey bus event and answers the page when a ShortcutState
 * carrying the same action comes back. Between the two steps the actions wait in pendingActions,
 * by key. Events arrive only between onAttach and onDetach.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import app.common.BusManager
import app.shortcut.ShortcutKey
import app.shortcut.ShortcutState
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import app.services.ServiceLocator
import org.greenrobot.eventbus.Subscribe

class RefreshDataHandler(host: HybridHost) : HybridHandler(host) {

    private val pendingActions = mutableMapOf<String, HybridAction>()

    override fun handle(action: HybridAction) {
        val payload = ServiceLocator.json.convert(action.payload, HybridPayloadRefreshData::class.java)
        val key = payload?.key ?: return
        // A second request with the same key replaces the first action, so the first one is never
        // answered.
        pendingActions[key] = action
        BusManager.post(ShortcutKey(action, key))
    }

    override fun onAttach() {
        BusManager.register(this)
    }

    override fun onDetach() {
        BusManager.unregister(this)
    }

    @Suppress("unused")
    @Subscribe
    fun onEvent(event: ShortcutState) {
        // Events for actions that are not pending are ignored; a matched action is removed, so it
        // is answered only once.
        val action = (event.value as? HybridAction)?.takeIf { pendingActions.values.contains(it) } ?: return
        pendingActions.entries.firstOrNull { it.value == action }?.let {
            pendingActions.remove(it.key)
        }
        if (event.flag) {
            host.sendResponse(action.resolveSuccessPayload())
        } else {
            host.sendResponse(action.resolveError())
        }
    }
}
