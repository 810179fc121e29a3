/*
 * Registers a fixed set of hybrid handlers on one HybridBridge: 37 name-to-handler registrations,
 * one in a namespace of its own and 36 sharing a second namespace. Each handler is built from the
 * bridge's own host property, so a bridge only gets handlers tied to its host. IfWeb's builder
 * calls register reflectively, once for each of the two bridges it creates per page load. As a
 * result, every load builds a fresh instance of every handler for each bridge. registerHandler
 * receives the entries in the order they are written here.
 */
package io.belvinor.android.webview.hybrid

import com.weltatix.jike.bu.web.hybrid.handler.AlertHandler
import com.weltatix.jike.bu.web.hybrid.handler.AppInfoHandler
import com.weltatix.jike.bu.web.hybrid.handler.AppLifecycleHandler
import com.weltatix.jike.bu.web.hybrid.handler.ActivityTabsHandler
import com.weltatix.jike.bu.web.hybrid.handler.BinaryFileHandler
import com.weltatix.jike.bu.web.hybrid.handler.CacheClearHandler
import com.weltatix.jike.bu.web.hybrid.handler.FetchHandler
import com.weltatix.jike.bu.web.hybrid.handler.GuideHandler
import com.weltatix.jike.bu.web.hybrid.handler.HybridLocationHandler
import com.weltatix.jike.bu.web.hybrid.handler.HybridPermissionHandler
import com.weltatix.jike.bu.web.hybrid.handler.HybridPickUserHandler
import com.weltatix.jike.bu.web.hybrid.handler.HybridPoiPickerHandler
import com.weltatix.jike.bu.web.hybrid.handler.KeepAwakeHandler
import com.weltatix.jike.bu.web.hybrid.handler.JalmeRexStatusHandler
import com.weltatix.jike.bu.web.hybrid.handler.LogoutHandler
import com.weltatix.jike.bu.web.hybrid.handler.NotificationPermissionHandler
import com.weltatix.jike.bu.web.hybrid.handler.OpenWebViewHandler
import com.weltatix.jike.bu.web.hybrid.handler.PayHandler
import com.weltatix.jike.bu.web.hybrid.handler.PayloadLogHandler
import com.weltatix.jike.bu.web.hybrid.handler.PayProvidersHandler
import com.weltatix.jike.bu.web.hybrid.handler.PermissionHandler
import com.weltatix.jike.bu.web.hybrid.handler.QrScanHandler
import com.weltatix.jike.bu.web.hybrid.handler.ReceiveUsersHandler
import com.weltatix.jike.bu.web.hybrid.handler.RefreshDataHandler
import com.weltatix.jike.bu.web.hybrid.handler.RequestHeadersHandler
import com.weltatix.jike.bu.web.hybrid.handler.SaveImageToAlbumHandler
import com.weltatix.jike.bu.web.hybrid.handler.ServiceActionHandler
import com.weltatix.jike.bu.web.hybrid.handler.ShareHandler
import com.weltatix.jike.bu.web.hybrid.handler.SportAuthorizationHandler
import com.weltatix.jike.bu.web.hybrid.handler.SportRevokeAuthorizationHandler
import com.weltatix.jike.bu.web.hybrid.handler.SportUploadHandler
import com.weltatix.jike.bu.web.hybrid.handler.ToastHandler
import com.weltatix.jike.bu.web.hybrid.handler.UrlSchemeHandler
import com.weltatix.jike.bu.web.hybrid.handler.UserProfileHandler
import com.weltatix.jike.bu.web.hybrid.handler.VibrateHandler
import com.weltatix.jike.bu.web.hybrid.handler.VisibilityHandler
import hybrid.HybridBridge
import web.hybrid.openplatform.OpenApiHandler

/**
 * Holds no state between calls, so calling register twice on the same bridge issues every
 * registration again; what that does is up to registerHandler.
 */
object HybridHandlerFactory {

    @JvmStatic
    fun register(host: HybridBridge) {
        // The only entry outside the shared namespace; its name also lacks the rg_ prefix that
        // most entries use. Changing either string changes the key the handler is registered
        // under.
        host.registerHandler(
            name = "jkopen_api",
            handler = OpenApiHandler(host.host),
            nameSpace = "JikeOpenHybrid"
        )
        // From here on, every entry repeats the same namespace literal; a misspelling in one would
        // put that handler under a different namespace string.
        host.registerHandler(
            name = "rg_pick_poi",
            handler = HybridPoiPickerHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_check_if_scheme_is_registered",
            handler = UrlSchemeHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        // One of three names without the rg_ prefix, along with request_headers and the first
        // entry; names are passed exactly as written, and nothing here adds or strips a prefix.
        host.registerHandler(
            name = "request_jalmerex_status",
            handler = JalmeRexStatusHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_pick_user",
            handler = HybridPickUserHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_log",
            handler = PayloadLogHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_request_permission",
            handler = HybridPermissionHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_toast",
            handler = ToastHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_save_file_to_camera_roll",
            handler = SaveImageToAlbumHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "request_headers",
            handler = RequestHeadersHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        // Every constructor here gets host.host, not the bridge, so no handler receives the
        // registering HybridBridge through its constructor.
        host.registerHandler(
            name = "rg_native_fetch",
            handler = FetchHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        // The sport-related names are spread out, with authorization here and upload and revoke
        // further down. The list is not grouped by feature, so search by name when adding or
        // moving an entry.
        host.registerHandler(
            name = "rg_sport_request_authorization",
            handler = SportAuthorizationHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_haptic_feedback_trigger",
            handler = VibrateHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_check_if_app_is_installed",
            handler = AppInfoHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_share",
            handler = ShareHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_request_location",
            handler = HybridLocationHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        // No name appears twice in this method, so no later call repeats an earlier name. Keep
        // names distinct when adding entries, since what a duplicate does depends on
        // registerHandler.
        host.registerHandler(
            name = "rg_supported_payment_provider",
            handler = PayProvidersHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_refresh_data",
            handler = RefreshDataHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_logout",
            handler = LogoutHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_keep_awake",
            handler = KeepAwakeHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_sport_request_upload",
            handler = SportUploadHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_user_guide",
            handler = GuideHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_check_permission",
            handler = PermissionHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_jalmerex_activate_manually",
            handler = CacheClearHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        // Every entry is registered without condition; the URL filter passed to each bridge in
        // IfWeb is not consulted here.
        host.registerHandler(
            name = "rg_exit_app",
            handler = AppLifecycleHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_scan_qr_code",
            handler = QrScanHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_webview_visibility",
            handler = VisibilityHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_config_dynamic_hometab_pages",
            handler = ActivityTabsHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_alert",
            handler = AlertHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_open_webview",
            handler = OpenWebViewHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_notification_permission",
            handler = NotificationPermissionHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_town_open_user_profile",
            handler = UserProfileHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_refresh_account_profile",
            handler = ServiceActionHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_receive_users",
            handler = ReceiveUsersHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        host.registerHandler(
            name = "rg_transfer_binary_file",
            handler = BinaryFileHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        // Each call constructs a new handler, and IfWeb registers both bridges on every loadUrl.
        // Two loads therefore produce four instances of each handler in total.
        host.registerHandler(
            name = "rg_payment",
            handler = PayHandler(host.host),
            nameSpace = "JikeHybrid"
        )
        // The last of the 37 registrations. A new handler needs another registerHandler call with
        // its own name, a handler built from host.host, and the namespace literal.
        host.registerHandler(
            name = "rg_sport_revoke_authorization",
            handler = SportRevokeAuthorizationHandler(host.host),
            nameSpace = "JikeHybrid"
        )
    }
}
