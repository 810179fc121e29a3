package start

import android.app.Activity
import android.content.DialogInterface
import android.net.http.SslCertificate
import android.net.http.SslError
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.SslErrorHandler
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.weltatix.jike.bu.web.ui.RgWebView
import com.weltatix.jike.bu.web.ui.WebActivity
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import hybrid.HybridBridge
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import io.belvinor.android.pay.wechat.WXPayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.URL

/** The in-app web page: the link opens a page the server serves, and the page's bridge calls are answered back to it. */
class WebPageStartTest : ShareWebFlow() {
    @Test
    fun webLinkLoadsTheServersPageAndAnswersItsBridgeCalls() {
        val account = signIn("13800000025")
        val topic = server.state().addTopic("周末去哪儿", pictureUrl())
        val url = server.baseUrl() + "/pages/topic?id=" + topic.get("id").asString
        val page = openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java) as AppCompatActivity
        val web = find(page.window.decorView, RgWebView::class.java)!!

        // The web engine's part: the page is fetched from the server, loads, and reports its title.
        assertEquals(url, pageLoaded(web))
        // A certificate that can't be trusted: the page says so, and its 确定 leaves the connection refused.
        var ssl = ""
        val handler = object : SslErrorHandler() { override fun proceed() { ssl = "proceed" }; override fun cancel() { ssl = "cancel" } }
        shadowOf(web).webViewClient.onReceivedSslError(web, handler, SslError(SslError.SSL_UNTRUSTED, SslCertificate("a", "b", "c", "d"), url))
        val warning = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(warning).message.toString().endsWith("SSL证书的认证机构不被信任，已停止访问"))
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("cancel", ssl)
        val html = URL(url).readText()
        val title = Regex("<title>(.*)</title>").find(html)!!.groupValues[1]
        shadowOf(web).webChromeClient.onReceivedTitle(web, title)
        assertEquals("周末去哪儿", page.supportActionBar?.title)

        // The page's script asks the app for its request headers, then has it fetch the signed-in user's profile with
        // them; each answer goes back to the page.
        val bridge = shadowOf(web).getJavascriptInterface("JikeHybrid") as HybridBridge
        bridge.nativeDispatch("""{"type":"request_headers","payload":{},"callback":{"actionType":"cb_0"}}""")
        val headers = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("cb_0") } }!!
            .let { JsonParser.parseString(it.substringAfter("webDispatch(").removeSuffix(")")).asJsonObject.get("payload") }
        bridge.nativeDispatch("""{"type":"rg_native_fetch","payload":{"url":"${server.baseUrl()}/users/profile","method":"GET","headers":$headers},"callback":{"actionType":"cb_1"}}""")
        val answer = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("cb_1") } }!!
        assertTrue(answer, answer.contains(account.screenName))

        // A toast the page asks for shows over it.
        bridge.nativeDispatch("""{"type":"rg_toast","payload":{"message":"已收藏","status":"success","duration":3000}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(textsShowing(page, "已收藏").contains("已收藏"))

        // Pay: a WeChat pay request with no WeChat on the phone: the page gets the failure (the app is not installed).
        bridge.nativeDispatch("""{"type":"rg_payment","payload":{"provider":"WECHAT_PAY_APP","prepayData":{"prepayid":"p1"}},"callback":{"actionType":"cb_2"}}""")
        val paid = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("cb_2") } }!!
        assertTrue(paid, paid.contains("APP未安装"))
        // An AliPay request: the AliPay SDK, with no AliPay on this phone, answers that the order was not paid.
        bridge.nativeDispatch("""{"type":"rg_payment","payload":{"provider":"ALIPAY_APP","prepayData":{"orderInfo":"app_id=1&biz_content=x"}},"callback":{"actionType":"cb_3"}}""")
        val ali = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("cb_3") } }
        assertTrue(ali, ali!!.contains("订单支付失败"))
        // With WeChat on the phone, the WeChat SDK hands the pay request to it; WeChat's answer (unpaid) comes back
        // through the app's pay entry, and the page gets the failure.
        installWechat()
        shadowOf(page.packageManager).getInternalMutablePackageInfo("com.tencent.mm").applicationInfo.metaData =
            Bundle().apply { // a WeChat that takes pay requests, at the screen it names for them
                putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000)
                putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.PayEntryActivity") }
        bridge.nativeDispatch("""{"type":"rg_payment","payload":{"provider":"WECHAT_PAY_APP","prepayData":{"appid":"wx1","partnerid":"m1","prepayid":"p2","package":"Sign=WXPay","noncestr":"n2","timestamp":"1766000000","sign":"s2"}},"callback":{"actionType":"cb_4"}}""")
        val payReq = waitFor { generateSequence { shadowOf(page.application).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" } }!!
        assertEquals("p2", payReq.getStringExtra("_wxapi_payreq_prepayid"))
        val unpaid = Bundle().also { PayResp().apply { errCode = BaseResp.ErrCode.ERR_COMM; errStr = "unpaid"; prepayId = "p2" }.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(page.application, MMessageActV2.Args().apply {
            targetPkgName = page.packageName; targetClassName = page.packageName + ".wxapi.WXPayEntryActivity"; bundle = unpaid; content = "weixin://sendresp" })
        val back = shadowOf(page.application).nextStartedActivity
        assertEquals(WXPayActivity::class.java.name, page.packageManager.getActivityInfo(back.component!!, 0).targetActivity)
        StartDriver.buildActivity(WXPayActivity::class.java, back).create()
        val wxFailed = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("cb_4") } }!!
        assertTrue(wxFailed, wxFailed.contains("code:-1"))

        // The page opens the data-plan page: the King-card SDK's activation view in the app's page for it.
        bridge.nativeDispatch("""{"type":"rg_jalmerex_activate_manually","payload":{}}""")
        val hub = waitFor { shadowOf(page.application).nextStartedActivity }!!
        val plan = StartDriver.buildActivity(Class.forName(hub.component!!.className).asSubclass(Activity::class.java), hub).setup().get()
        assertTrue(textsShowing(plan, "王卡免流服务").contains("王卡免流服务"))
        // The SDK stand-in's activation view (an empty web view: no carrier answers here) fills the page.
        assertTrue(find(plan.window.decorView, android.webkit.WebView::class.java)!!.parent.let { it is android.view.ViewGroup && it.id == com.weltatix.jike.R.id.container })
    }

    /** The page's script has the app share its link, give the phone's location (refused until the user allows it), and open another page in its place. */
    @Test
    fun pageSharesItsLinkAsksTheLocationAndOpensAnotherPage() {
        signIn("13800000047")
        val url = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("河边散步", pictureUrl()).get("id").asString
        val page = openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java)
        val web = find(page.window.decorView, RgWebView::class.java)!!
        pageLoaded(web)
        val bridge = shadowOf(web).getJavascriptInterface("JikeHybrid") as HybridBridge
        fun answer(cb: String) = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"$cb\"") } }!!

        // Share: the panel offers the page's buttons; 复制链接 copies the page's link, and the page hears which was picked.
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        bridge.nativeDispatch("""{"type":"rg_share","payload":{"title":"河边散步","desc":"一起来","linkUrl":"$url","buttons":["copy","more"]},"callback":{"actionType":"cb_s"}}""")
        val panel = waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }!!
        clickText(panel.window!!.decorView, "复制链接")
        assertTrue(answer("cb_s").contains("copy"))
        assertEquals(url, page.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // Location: an error until the user allows it; then the phone's fix, in the map's coordinates.
        bridge.nativeDispatch("""{"type":"rg_request_location","payload":{},"callback":{"actionType":"cb_l1"}}""")
        assertTrue(answer("cb_l1").let { "\"error\":true" in it && "latitude" !in it })
        shadowOf(page.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = page.getSystemService(android.location.LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).simulateLocation(android.location.Location("gps").apply { latitude = 39.941; longitude = 116.469; time = System.currentTimeMillis() })
        bridge.nativeDispatch("""{"type":"rg_request_location","payload":{},"callback":{"actionType":"cb_l2"}}""")
        assertTrue(answer("cb_l2").contains("\"latitude\":39.94"))

        // Another page, opened in place of this one.
        val other = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("山顶日出", pictureUrl()).get("id").asString
        bridge.nativeDispatch("""{"type":"rg_open_webview","payload":{"url":"$other","external":false}}""")
        assertEquals(other, waitFor { shadowOf(web).lastLoadedUrl?.takeIf { it == other } })
        // Or, asked for outside the app, in the phone's browser.
        bridge.nativeDispatch("""{"type":"rg_open_webview","payload":{"url":"$url","external":true}}""")
        val opened = waitFor { shadowOf(page.application).nextStartedActivity }!!
        assertEquals(android.content.Intent.ACTION_VIEW to url, opened.action to opened.dataString)
    }

    /** The page hands the app a picture and has it saved to the gallery (only a file it handed over), and asks the user through the app's dialog. */
    @Test
    fun pageSavesItsPictureToTheGalleryAndAsksThroughTheAppsDialog() {
        signIn("13800000048")
        val url = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("晚霞", pictureUrl()).get("id").asString
        val page = openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java)
        val web = find(page.window.decorView, RgWebView::class.java)!!
        pageLoaded(web)
        val bridge = shadowOf(web).getJavascriptInterface("JikeHybrid") as HybridBridge
        fun answer(cb: String) = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"$cb\"") } }!!
            .let { JsonParser.parseString(it.substringAfter("webDispatch(").removeSuffix(")")).asJsonObject }

        // The page's picture, handed over in base64, lands in the app's cache under an id; saved, a copy is in the gallery.
        shadowOf(page.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val png = pictureUrl().substringAfter("base64,")
        bridge.nativeDispatch("""{"type":"rg_transfer_binary_file","payload":{"file":"$png"},"callback":{"actionType":"cb_f"}}""")
        val fileId = answer("cb_f").getAsJsonObject("payload").get("fileId").asString
        bridge.nativeDispatch("""{"type":"rg_save_file_to_camera_roll","payload":{"fileId":"$fileId"},"callback":{"actionType":"cb_g"}}""")
        assertTrue(answer("cb_g").get("error")?.asBoolean != true)
        val saved = app.util.AppPaths.getImageDir().listFiles()!!.single { it.name.endsWith(".png") }
        assertTrue(saved.readBytes().contentEquals(java.util.Base64.getDecoder().decode(png)))
        // A file outside what the page handed over is refused.
        bridge.nativeDispatch("""{"type":"rg_save_file_to_camera_roll","payload":{"fileId":"../$fileId"},"callback":{"actionType":"cb_h"}}""")
        assertTrue(answer("cb_h").get("error").asBoolean)

        // The page asks through the app's dialog; the user's answer goes back to it.
        bridge.nativeDispatch("""{"type":"rg_alert","payload":{"title":"一起看晚霞？","imageUrl":"","positiveButtonText":"好","negativeButtonText":"不了"},"callback":{"actionType":"cb_a"}}""")
        val dialog = waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        clickText(dialog.window!!.decorView, "好")
        assertEquals("positive", answer("cb_a").getAsJsonObject("payload").get("result").asString)
    }

    /** The page asks the app for a user: the app's pick list of the users I follow opens, and the one tapped goes back to the page. */
    @Test
    fun pagePicksAUserFromTheAppsPickList() {
        val me = signIn("13800000049")
        val friend = server.state().phoneAccount("86", "13800000050").apply { screenName = "小溪" }
        server.state().follow(me, friend, true)
        val url = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("找朋友", pictureUrl()).get("id").asString
        val page = openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java)
        val web = find(page.window.decorView, RgWebView::class.java)!!
        pageLoaded(web)
        generateSequence { shadowOf(page.application).nextStartedActivityForResult }.count() // the link's own start of the page
        (shadowOf(web).getJavascriptInterface("JikeHybrid") as HybridBridge)
            .nativeDispatch("""{"type":"rg_pick_user","payload":{"placeholder":"选一位朋友"},"callback":{"actionType":"cb_u"}}""")

        val request = waitFor { shadowOf(page.application).peekNextStartedActivityForResult() }!!
        val pick = StartDriver.buildActivity(SearchSingleModeActivity::class.java, request.intent).setup().get()
        assertTrue(until { textsShowing(pick, "小溪").contains("小溪") })
        clickText(pick.window.decorView, "小溪")
        returnResult(page, pick)
        val answer = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"cb_u\"") } }!!
        assertTrue(answer, answer.contains("\"username\":\"${friend.username}\""))
    }

    /** The page signs the user out (rg_logout): the app goes back to its anonymous account and opens the account settings. */
    @Test
    fun pageSignsTheUserOut() {
        signIn("13800000051")
        val url = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("告别", pictureUrl()).get("id").asString
        val page = openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java)
        val web = find(page.window.decorView, RgWebView::class.java)!!
        pageLoaded(web)
        val account = app.init.ServiceRegistry.requireService(app.account2.AccountService::class)
        assertTrue(account.isLoggedIn)
        // Reading it prepared the account, which refreshes the signed-in profile in the background, as at a start: the
        // page signs out once that is served, else its late answer would put the signed-in user back.
        assertTrue(until { server.requests().any { it.contains("/users/profile") } })
        (shadowOf(web).getJavascriptInterface("JikeHybrid") as HybridBridge).nativeDispatch("""{"type":"rg_logout","payload":{}}""")
        val opened = waitFor { shadowOf(page.application).nextStartedActivity }!!
        assertEquals(com.weltatix.jike.business.account.ui.SettingsAccountActivity::class.java.name, opened.component?.className)
        assertTrue(until { !account.isLoggedIn })
    }

    /** The page checks and asks for the phone's permissions through the app, and has the app ask for notifications. */
    @Test
    fun pageChecksAndAsksForPermissions() {
        signIn("13800000052")
        val url = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("定位", pictureUrl()).get("id").asString
        val page = openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java)
        val web = find(page.window.decorView, RgWebView::class.java)!!
        pageLoaded(web)
        val bridge = shadowOf(web).getJavascriptInterface("JikeHybrid") as HybridBridge
        fun answer(cb: String) = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"$cb\"") } }!!
            .let { JsonParser.parseString(it.substringAfter("webDispatch(").removeSuffix(")")).asJsonObject }

        // A check only reads the grant; a name the app does not know is refused.
        bridge.nativeDispatch("""{"type":"rg_check_permission","payload":{"permission":"LOCATION"},"callback":{"actionType":"cb_c1"}}""")
        assertEquals(false, answer("cb_c1").getAsJsonObject("payload").get("granted").asBoolean)
        bridge.nativeDispatch("""{"type":"rg_check_permission","payload":{"permission":"CONTACTS"},"callback":{"actionType":"cb_c2"}}""")
        assertTrue(answer("cb_c2").get("error").asBoolean)

        // Asked for, the phone asks the user; allowed, the page hears it is granted.
        bridge.nativeDispatch("""{"type":"rg_request_permission","payload":{"permission":"LOCATION"},"callback":{"actionType":"cb_r"}}""")
        val asked = waitFor { shadowOf(page).lastRequestedPermission }!!
        assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(page.packageManager).addPermissionInfo(android.content.pm.PermissionInfo().apply { name = asked.requestedPermissions[0]; packageName = "android" })
        shadowOf(page.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        assertTrue(answer("cb_r").getAsJsonObject("payload").get("granted").asBoolean)

        // With notifications off, the page has the app offer them: 去开启 opens the phone's notification settings.
        shadowOf(page.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        bridge.nativeDispatch("""{"type":"rg_notification_permission","payload":{"title":"打开通知","message":"小镇有新动态时告诉你","positiveButtonText":"去开启","negativeButtonText":"不了"}}""")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val dialog = waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        clickText(dialog.window!!.decorView, "去开启")
        val started = generateSequence { shadowOf(page.application).nextStartedActivity }.toList()
        assertTrue("$started", started.any { it.action == android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS })
    }
    /** The page asks the app for a place: the app's place pick lists the server's places near the phone, and the one tapped goes back to the page. */
    @Test
    fun pagePicksAPlaceNearThePhone() {
        signIn("13800000053")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val park = server.part(stubserver.PostingMediaRoutes::class.java).addPlace("朝阳公园", "北京市朝阳区", 39.94, 116.47)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).simulateLocation(android.location.Location("gps").apply { latitude = 39.941; longitude = 116.469; time = System.currentTimeMillis() })
        val url = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("去公园", pictureUrl()).get("id").asString
        val page = openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java)
        val web = find(page.window.decorView, RgWebView::class.java)!!
        pageLoaded(web)
        generateSequence { shadowOf(page.application).nextStartedActivityForResult }.count() // the link's own start of the page
        (shadowOf(web).getJavascriptInterface("JikeHybrid") as HybridBridge)
            .nativeDispatch("""{"type":"rg_pick_poi","payload":{},"callback":{"actionType":"cb_p"}}""")

        val request = waitFor { shadowOf(page.application).peekNextStartedActivityForResult() }!!
        val pick = StartDriver.buildActivity(com.weltatix.jike.bu.lbs.ui.PostSelectPoiActivity::class.java, request.intent).setup().get()
        assertTrue(until { textsShowing(pick, "朝阳公园").contains("朝阳公园") })
        clickText(pick.window.decorView, "朝阳公园")
        returnResult(page, pick)
        val answer = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"cb_p\"") } }!!
        assertTrue(answer, answer.contains(park.get("poiId").asString) && answer.contains("朝阳公园"))
    }

    /** An open app's page calls the open platform (jkopen_api) on the run's server: refused until the user grants the app, then it hears the user's profile. */
    @Test
    fun openAppsPageCallsTheOpenPlatform() {
        val me = signIn("13800000071")
        val routes = stubserver.ShareWebRoutes.of(server.state())
        routes.addClient("notes-2", stubserver.ShareWebRoutes.Client("小记事", "", mapOf("user_info" to "你的昵称和头像")))
        val url = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("小记事", pictureUrl()).get("id").asString
        val web = find(openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java).window.decorView, RgWebView::class.java)!!
        pageLoaded(web)
        val bridge = shadowOf(web).getJavascriptInterface("JikeOpenHybrid") as HybridBridge
        fun call(cb: String): String {
            bridge.nativeDispatch("""{"type":"jkopen_api","meta":{"openAppId":"notes-2","sdkVersion":"1.0"},"payload":{"method":"GET","resources":"users","action":"profile","params":{}},"callback":{"actionType":"$cb"}}""")
            return waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"$cb\"") } }!!
        }
        assertTrue(call("cb_o1").let { "\"code\":403" in it && me.screenName !in it })
        routes.grant("notes-2", "user_info", me)
        assertTrue(call("cb_o2").let { "\"error\"" !in it && "\"screenName\":\"${me.screenName}\"" in it })
    }

    /** The page has the app scan a QR code (rg_scan_qr_code): the scanner opens, and the text it reads goes back to the page. */
    @Test
    fun pageScansAQrCode() {
        signIn("13800000072")
        val url = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("扫一扫", pictureUrl()).get("id").asString
        val page = openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java)
        val web = find(page.window.decorView, RgWebView::class.java)!!
        pageLoaded(web)
        generateSequence { shadowOf(page.application).nextStartedActivityForResult }.count() // the link's own start of the page
        shadowOf(page.application).grantPermissions(android.Manifest.permission.CAMERA)
        (shadowOf(web).getJavascriptInterface("JikeHybrid") as HybridBridge)
            .nativeDispatch("""{"type":"rg_scan_qr_code","payload":{"needResult":true},"callback":{"actionType":"cb_q"}}""")

        val request = waitFor { shadowOf(page.application).peekNextStartedActivityForResult() }!!
        val scanner = StartDriver.buildActivity(com.weltatix.jike.bu.scan.ScanActivity::class.java, request.intent).setup().get()
        scanner.onText("周末一起爬山") // what the camera's decoder reads
        returnResult(page, scanner)
        val answer = waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"cb_q\"") } }!!
        assertTrue(answer, answer.contains("周末一起爬山") && "\"error\"" !in answer)
    }

    /** The page's sport calls go through the app's sport service: without the phone's health kit, the silent check answers not authorized, and upload and revoke fail with the kit's error. */
    @Test
    fun pageSportCallsAnswerWithoutTheHealthKit() {
        signIn("13800000073")
        assertTrue(launchUntil(com.weltatix.jike.bu.main.ui.MainActivity::class.java) != null)
        val url = server.baseUrl() + "/pages/topic?id=" + server.state().addTopic("跑步", pictureUrl()).get("id").asString
        val web = find(openLink("jike://page.jk/web?url=" + Uri.encode(url), WebActivity::class.java).window.decorView, RgWebView::class.java)!!
        pageLoaded(web)
        val bridge = shadowOf(web).getJavascriptInterface("JikeHybrid") as HybridBridge
        fun call(type: String, payload: String): String {
            bridge.nativeDispatch("""{"type":"$type","payload":$payload,"callback":{"actionType":"cb_$type"}}""")
            return waitFor { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("\"cb_$type\"") } }!!
        }
        assertTrue(call("rg_sport_request_authorization", """{"silent":true}""").contains("\"authorized\":false"))
        assertTrue(call("rg_sport_request_upload", "{}").contains("HMS Core is not available"))
        assertTrue(call("rg_sport_revoke_authorization", "{}").contains("HMS Core is not available"))
        assertTrue(server.requests().none { it.contains("/sport/") })
    }
}
