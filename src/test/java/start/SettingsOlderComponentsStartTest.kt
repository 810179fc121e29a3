/*
 * Signs one account in through agreeAndSignIn, then drives a series of older activities, a service
 * and broadcast receivers in one test and a fixed order. Each is built directly with
 * StartDriver.buildActivity or Robolectric, or reached by a broadcast. The steps share the
 * signed-in account me, the stub server's state and the application's shadow, so their order
 * matters. The privacy step links Weibo for the step after it, the account step unlinks WeChat,
 * the bind step moves me to a new phone, and the outage step restores the server in a finally
 * block. Checks read the screens as well as the server's stored preferences, profile and request
 * log.
 */
package start

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.app.NotificationCompat
import app.account.AccountAppLike
import app.api.CollectionApi
import app.debug.DebugSettings
import app.media2.MediaFormatType
import app.media2.TalroLiaOption
import app.update.getApkFile
import com.google.gson.JsonObject
import com.weltatix.jike.R
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.weltatix.jike.bu.login.ui.DialogActivity
import com.weltatix.jike.business.login.ui.CountryCodeActivity
import com.weltatix.jike.business.login.ui.LoginWithPhonePasswordActivity
import com.weltatix.jike.business.login.ui.LoginWithJikePasswordActivity
import com.weltatix.jike.business.login.ui.VerifyPhoneActivity
import com.weltatix.jike.business.login.ui.BindPhoneActivity
import com.weltatix.jike.business.login.ui.LoginPageBuilder
import com.weltatix.jike.business.account.ui.widget.PhoneCodeLoginView
import com.weltatix.jike.business.setting.ui.AccountSettingsActivity
import com.weltatix.jike.business.setting.ui.PrivateSettingsActivity
import com.weltatix.jike.business.setting.ui.PushSettingsActivity
import com.weltatix.jike.business.setting.ui.DisplaySettingsActivity
import com.weltatix.jike.business.setting.ui.AboutActivity
import com.weltatix.jike.business.debug.ui.DebugDesignDialogActivity
import com.weltatix.jike.business.debug.ui.DebugLocationActivity
import com.weltatix.jike.business.debug.ui.video.DebugVideoActivity
import com.weltatix.jike.business.debug.ui.video.DebugVideoEntryActivity
import com.weltatix.jike.business.debug.ui.GridImageDebugActivity
import com.weltatix.jike.business.debug.ui.picture.DebugPicturePageActivity
import com.weltatix.jike.business.upgrade.UpgradeService
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.data.server.response.UpgradeResponse
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.view.widget.grid.GridPicLayout
import kotlinx.coroutines.rx2.awaitFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The part's older components that nothing in the built program opens, each started as the system starts it: the
 * picture grid, picture pages, fake location, picture dialog and video debug screens (and the video debug entry), the older notification receiver, the older upgrade download (service and receiver),
 * the older login's blank screen that hands itself to its caller's callback, its country code list, its password screen prefilled with the phone it is handed, its username screen closed by its back button, its safety check texting the signed-in account's phone, the older
 * account settings (bound phone, a WeChat link undone on the server) and phone binding (a number another account holds is refused),
 * the older privacy, display and push settings (the server's preferences shown, switches saved to the server), the older
 * about screens (their version, their update check asking the server; the oldest offers the server's upgrade).
 */
class SettingsOlderComponentsStartTest : ShareWebFlow() {
    /**
     * The application that every step uses to start components, send broadcasts and read the
     * shadow of what was started.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachOlderComponentDoesItsWork() {
        // The phone 13800002001 is the one that later steps expect shown masked, as *2001 and as
        // 86 *******2001.
        val me = agreeAndSignIn(StartDriver(app), "13800002001")
        gridDebugScreenStepsItsPictures()
        picturePagesDebugScreenShowsItsTwoPages()
        locationDebugScreenSavesAFakeLocation()
        designDebugScreenShowsAPictureDialog()
        videoDebugScreenPlaysThePastedResponse()
        olderNotificationActions(me)
        olderUpgradeDownloadsAndInstallsThePackage()
        loginDialogScreenHandsItselfToItsCallback()
        countryCodeListGivesBackTheTappedCode()
        olderPasswordLoginTakesThePhoneItIsHanded()
        olderUsernameLoginClosesOnBack()
        olderSafetyCheckTextsTheAccountsPhone()
        olderAccountSettingsShowPhoneAndUnlinkWechat(me)
        olderBindPhoneRefusesAnOccupiedNumberAndBindsAFreeOne(me)
        olderPrivacySettingsShowAndSaveTheServersPreferences(me)
        olderPrivacySettingsWithoutAStoredWeiboPreference(me)
        olderDisplaySettingsShowAndSaveTheServersPreferences(me)
        olderPushSettingsShowAndSaveTheServersPreferences(me)
        olderAboutShowsTheVersionAndAsksTheServerForAnUpdate()
        oldestAboutOffersTheServersUpgrade()
        oldestAboutSaysWhenTheUpdateCheckFails()
    }

    private fun olderAboutShowsTheVersionAndAsksTheServerForAnUpdate() {
        // A lambda counting checks in the request log, read before and after the tap so that only
        // a check sent by this screen counts.
        val checks = { server.requests().count { it.contains("/app/checkUpgrade") } }
        val before = checks()
        val screen: android.app.Activity = StartDriver.buildActivity(AboutActivity::class.java).setup().get()
        // The version line begins with the app name and then the version this older screen shows.
        assertTrue(screen.findViewById<android.widget.TextView>(R.id.tv_version).text.startsWith(app.getString(R.string.app_name) + " v4.10.0(649)"))
        tap(screen.findViewById(R.id.lay_upgrade_app))
        assertTrue(start.waitFor { checks() > before })
    }

    private fun oldestAboutOffersTheServersUpgrade() {
        // Only a version is given; the oldest screen's prompt must quote it.
        server.state().setConfig("latestRelease", JsonObject().apply { addProperty("version", "99.3.0") })
        val screen: android.app.Activity = StartDriver.buildActivity(com.weltatix.jike.ui.activity.AboutActivity::class.java).setup().get()
        assertTrue(screen.findViewById<android.widget.TextView>(R.id.tv_version).text.endsWith(" v2.3.3(88)"))
        tap(screen.findViewById(R.id.lay_upgrade_app))
        // The prompt's message starts with the offered version 99.3.0, which shows the screen used
        // the server's answer.
        assertTrue(start.waitFor { shownDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.startsWith("有新版本 99.3.0，是否升级") == true })
    }

    /** The oldest about screen while the server is out of service: its update check tells the user it failed. */
    private fun oldestAboutSaysWhenTheUpdateCheckFails() {
        // The finally block ends the outage even when the check fails, so the remaining steps and
        // tests meet a working server.
        server.state().setOutage(true)
        try {
            val screen: android.app.Activity = StartDriver.buildActivity(com.weltatix.jike.ui.activity.AboutActivity::class.java).setup().get()
            tap(screen.findViewById(R.id.lay_upgrade_app))
            // until waits for the failure toast; the latest toast's text is the assertion's
            // message if it never reads 检查更新失败.
            assertTrue(latestToastText(), until { latestToastText() == "检查更新失败" })
        } finally {
            server.state().setOutage(false)
        }
    }

    private fun olderDisplaySettingsShowAndSaveTheServersPreferences(me: stubserver.ServerState.Account) {
        // saveDataUsageMode on the server is what the no-picture switch must show as on.
        me.preferences.addProperty("saveDataUsageMode", true)
        // Both location permissions are declared to the shadow package manager and granted before
        // the screen is built, so the screen finds them held.
        listOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION).forEach {
            shadowOf(app.packageManager).addPermissionInfo(android.content.pm.PermissionInfo().apply { name = it; packageName = "android" })
            shadowOf(app).grantPermissions(it)
        }
        val screen: android.app.Activity = StartDriver.buildActivity(DisplaySettingsActivity::class.java).setup().get()
        // Every setting row holds its switch under the shared id swSettings, so the row id selects
        // the switch.
        val switch = { id: Int -> screen.findViewById<View>(id).findViewById<android.widget.CompoundButton>(R.id.swSettings) }
        // Switches are read and tapped only after the launch switch has become enabled.
        assertTrue(start.waitFor { switch(R.id.lay_launch_to_subscribe_page).isEnabled })
        assertTrue(switch(R.id.lay_no_pic_mode).isChecked)
        tap(switch(R.id.lay_weather_switch))
        tap(switch(R.id.lay_launch_to_subscribe_page))
        // Turning the weather and launch switches on must save subscribeWeatherForecast true and
        // tabOnLaunch TAB_SUBSCRIBE in the server's preferences.
        assertTrue(start.waitFor { me.preferences["subscribeWeatherForecast"]?.asBoolean == true && me.preferences["tabOnLaunch"]?.asString == "TAB_SUBSCRIBE" })
    }

    private fun olderPushSettingsShowAndSaveTheServersPreferences(me: stubserver.ServerState.Account) {
        // followedNotificationOn false on the server is what the follow push switch must show as
        // off.
        me.preferences.addProperty("followedNotificationOn", false)
        // Any built activity can serve as host. openPushSettings starts the screen from it, and
        // the recorded intent is used to build PushSettingsActivity, so the screen gets the extras
        // the navigator puts in.
        val host: android.app.Activity = StartDriver.buildActivity(DebugLocationActivity::class.java).setup().get()
        com.weltatix.jike.global.Navigator.openPushSettings(host)
        val screen: android.app.Activity = StartDriver.buildActivity(PushSettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val switch = { id: Int -> screen.findViewById<View>(id).findViewById<android.widget.CompoundButton>(R.id.swSettings) }
        assertTrue(start.waitFor { switch(R.id.lay_chat_sound).isEnabled })
        // Follow push shows off, as set on the server, and operation push shows on.
        assertTrue(!switch(R.id.lay_follow_push).isChecked && switch(R.id.lay_operation_push).isChecked)
        tap(switch(R.id.lay_operation_push))
        tap(switch(R.id.lay_chat_sound))
        // Operation push turned off and chat sound turned on must both land in the server's
        // preferences.
        assertTrue(start.waitFor { me.preferences["enableOperationPush"].asBoolean == false && me.preferences["enableChatSound"]?.asBoolean == true })
    }

    private fun olderPrivacySettingsShowAndSaveTheServersPreferences(me: stubserver.ServerState.Account) {
        // privateTopicSubscribe true is what the hide-subscribed-topics switch must show as on.
        me.preferences.addProperty("privateTopicSubscribe", true)
        // Weibo-linked from here on (for the next step), so that no profile the app fetches from now on lacks the link.
        me.profile.addProperty("weiboUid", "wb-2001")
        val screen: android.app.Activity = StartDriver.buildActivity(PrivateSettingsActivity::class.java).setup().get()
        val switch = { id: Int -> screen.findViewById<View>(id).findViewById<android.widget.CompoundButton>(R.id.swSettings) }
        // The phone row must be shown as well as the chat switch enabled before the switches are
        // read.
        assertTrue(start.waitFor { switch(R.id.lay_hide_chat).isEnabled && switch(R.id.lay_hide_phone).isShown })
        assertTrue(switch(R.id.lay_hide_subscribed_topics).isChecked)
        // Counts profile fetches so the step can wait for the reloads that its two saves cause.
        val profileFetches = { server.requests().count { it.contains("/users/profile") } }
        val fetched = profileFetches()
        tap(switch(R.id.lay_hide_phone))
        // The chat switch is checked before the tap, so the tap turns hiding off and the server
        // then holds enablePrivateChat true. Turning hide phone on saves
        // undiscoverableByPhoneNumber true.
        tap(switch(R.id.lay_hide_chat).also { assertTrue(it.isChecked) })
        assertTrue(start.waitFor { me.preferences["enablePrivateChat"]?.asBoolean == true && me.preferences["undiscoverableByPhoneNumber"].asBoolean })
        // Each save fetches the user again: the step ends once both fetches are served (the next step changes the account).
        assertTrue(start.waitFor { profileFetches() >= fetched + 2 })
    }

    /** The same screen for a Weibo-linked account whose Weibo preference the server does not hold: the Weibo switch shows, off and usable, and false is saved. */
    private fun olderPrivacySettingsWithoutAStoredWeiboPreference(me: stubserver.ServerState.Account) {
        // With the key removed the server holds no Weibo preference. The refresh makes the app
        // read the account again, now Weibo-linked by the step before.
        me.preferences.remove("undiscoverableByWeiboUser")
        await { AccountAppLike.servicesInstance.refreshProfile() }
        val screen: android.app.Activity = StartDriver.buildActivity(PrivateSettingsActivity::class.java).setup().get()
        val weibo = screen.findViewById<View>(R.id.lay_hide_weibo).findViewById<android.widget.CompoundButton>(R.id.swSettings)
        // The screen must save false for the missing preference, which the server's preferences
        // then show.
        assertTrue(start.waitFor { weibo.isShown && weibo.isEnabled && me.preferences["undiscoverableByWeiboUser"]?.asBoolean == false })
        assertTrue(!weibo.isChecked)
    }

    private fun olderAccountSettingsShowPhoneAndUnlinkWechat(me: stubserver.ServerState.Account) {
        // The WeChat id and display name go into the server profile, and the refresh below brings
        // them into the app before the screen is built.
        me.profile.addProperty("wechatOpenId", "wx-2001")
        me.profile.add("wechatUserInfo", JsonObject().apply { addProperty("externalName", "微信的我") })
        await { AccountAppLike.servicesInstance.refreshProfile() }
        val screen: android.app.Activity = StartDriver.buildActivity(AccountSettingsActivity::class.java).setup().get()
        // The bound phone shows its country code and only the last four digits, 2001, with the
        // rest masked.
        assertNotNull(viewWithText(screen.findViewById(R.id.lay_bind_phone), "86 *******2001"))
        val wechat = screen.findViewById<View>(R.id.lay_wechat)
        assertNotNull(viewWithText(wechat, "微信的我"))
        // The switch is on for a linked account; tapping it asks for confirmation, and the
        // positive button unlinks, so wechatOpenId leaves the server profile.
        tap(wechat.findViewById<android.widget.CompoundButton>(R.id.sw_check).also { assertTrue(it.isChecked) })
        tap((shownDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(start.waitFor { !me.profile.has("wechatOpenId") })
    }

    private fun olderBindPhoneRefusesAnOccupiedNumberAndBindsAFreeOne(me: stubserver.ServerState.Account) {
        // Makes sure an account holds 13800002009, the number that the first attempt must be
        // refused for.
        server.state().phoneAccount("86", "13800002009")
        val intent = Intent(app, BindPhoneActivity::class.java).putExtra("loginUiParam", LoginPageBuilder().setSource("setting"))
        val screen: android.app.Activity = StartDriver.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
        val form = screen.findViewById<PhoneCodeLoginView>(R.id.phone_code_login_view)
        typeInto(form.etUp!!, "13800002009")
        tap(form.findViewById(R.id.tvGetCode))
        // The refusal comes as a dialog with this text, and its positive button dismisses it
        // before the free number is typed.
        assertTrue(start.waitFor { shownDialog()?.window?.decorView?.let { viewWithText(it, "该手机号已被其它账号绑定") } != null })
        tap((shownDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        typeInto(form.etUp!!, "13800002010")
        tap(form.findViewById(R.id.tvGetCode))
        // Only the free number is sent a code; the occupied one never gets one.
        assertTrue(start.waitFor { server.state().lastSmsCode("86", "13800002010") != null })
        assertNull(server.state().lastSmsCode("86", "13800002009"))
        // The code the server sent is read back from its state and typed, as a user would copy it
        // from the text message.
        typeInto(form.etDown!!, server.state().lastSmsCode("86", "13800002010")!!)
        tap(form.findViewById(R.id.tvAction))
        assertTrue(start.waitFor { screen.isFinishing })
        // The server must now find me by the new number.
        assertEquals(me, server.state().findByPhone("86", "13800002010"))
    }

    private fun olderSafetyCheckTextsTheAccountsPhone() {
        val intent = Intent(app, VerifyPhoneActivity::class.java).putExtra("codeAction", "BIND_PHONE_AUTH")
        val screen: android.app.Activity = StartDriver.buildActivity(VerifyPhoneActivity::class.java, intent).setup().get()
        // The screen shows the signed-in account's phone masked down to its last four digits.
        assertTrue(screen.findViewById<android.widget.TextView>(R.id.tv_phone).text.endsWith("*2001"))
        // Drains the activities the screen started while it was set up, so the next one seen comes
        // from the tap.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        screen.findViewById<View>(R.id.tv_action).performClick()
        var next: Intent? = null
        assertTrue(start.waitFor { shadowOf(screen).nextStartedActivity?.also { next = it } != null })
        // Joining the short class name and the phone extra into one string gives a single readable
        // comparison.
        assertEquals("VerifyCodeActivity 13800002001", next!!.component!!.shortClassName.substringAfterLast('.') + " " + next!!.getStringExtra("phone"))
        assertTrue(screen.isFinishing)
    }

    private fun olderUsernameLoginClosesOnBack() {
        val screen: android.app.Activity = StartDriver.buildActivity(LoginWithJikePasswordActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    private fun olderPasswordLoginTakesThePhoneItIsHanded() {
        val intent = Intent(app, LoginWithPhonePasswordActivity::class.java).putExtra("phone", "13800002001")
        val screen: android.app.Activity = StartDriver.buildActivity(LoginWithPhonePasswordActivity::class.java, intent).setup().get()
        // The phone field is filled from the phone extra the screen is handed.
        assertEquals("13800002001", screen.findViewById<android.widget.EditText>(com.weltatix.jike.business.account.R.id.et_up).text.toString())
    }

    private fun countryCodeListGivesBackTheTappedCode() {
        val screen: android.app.Activity = StartDriver.buildActivity(CountryCodeActivity::class.java).setup().get()
        // The list loads after setup, so the test waits for an entry before reading the continent
        // header.
        assertTrue(start.waitFor { viewWithText(screen.window.decorView, "+81") != null })
        assertNotNull(viewWithText(screen.window.decorView, "亚洲/Asia"))
        tapText(screen.window.decorView, "日本")
        // Tapping 日本 sets the result extra data to +81 and closes the list.
        assertEquals("+81", shadowOf(screen).resultIntent.getStringExtra("data"))
        assertTrue(screen.isFinishing)
    }

    private fun loginDialogScreenHandsItselfToItsCallback() {
        // Used only as the activity that starts DialogActivity, whose started intent is recorded
        // on its shadow.
        val host: android.app.Activity = StartDriver.buildActivity(DebugLocationActivity::class.java).setup().get()
        var handed: android.app.Activity? = null
        // The callback receives the DialogActivity built from the recorded intent; the assert
        // checks it is that same instance and still open.
        DialogActivity.start(host) { handed = it }
        val opened = StartDriver.buildActivity(DialogActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        assertTrue(handed === opened.get() && !opened.get().isFinishing)
        opened.get().finish()
        // The first screen is taken through the rest of its lifecycle. A second one built without
        // going through start then finishes itself at once, as the last assert checks.
        opened.pause().stop().destroy()
        assertTrue(StartDriver.buildActivity(DialogActivity::class.java).setup().get().isFinishing)
    }

    private fun picturePagesDebugScreenShowsItsTwoPages() {
        // The picture host is no machine of the tests': the tile page's download fails later (Glide's future throws an
        // ExecutionException), which its subscriber handles; should that one error reach RxJava's handler, it is kept off
        // the main looper.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { if (it.cause !is java.util.concurrent.ExecutionException) throw it }
        val screen: android.app.Activity = StartDriver.buildActivity(DebugPicturePageActivity::class.java).setup().get()
        // Idling the main looper lets the pager and photo view settle before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, screen.findViewById<com.weltatix.jike.view.widget.JViewPager>(R.id.pager).adapter!!.count)
        assertNotNull(screen.findViewById<com.weltatix.jike.view.widget.JPhotoView>(R.id.iv_photo))
        // Tapping the tile picture closes the screen.
        tap(screen.findViewById(R.id.tile_picture))
        assertTrue(screen.isFinishing)
    }

    private fun gridDebugScreenStepsItsPictures() {
        val screen: android.app.Activity = StartDriver.buildActivity(GridImageDebugActivity::class.java).setup().get()
        val grid = screen.findViewById<GridPicLayout>(R.id.gl_pics)
        val shown = { (0 until grid.childCount).count { grid.getChildAt(it).visibility == View.VISIBLE } }
        // The grid starts with nine visible pictures; two removals leave seven and one add makes
        // eight.
        assertEquals(9, shown())
        tap(screen.findViewById(R.id.btn_remove))
        tap(screen.findViewById(R.id.btn_remove))
        assertEquals(7, shown())
        tap(screen.findViewById(R.id.btn_add))
        assertEquals(8, shown())
    }

    private fun locationDebugScreenSavesAFakeLocation() {
        var screen: android.app.Activity = StartDriver.buildActivity(DebugLocationActivity::class.java).setup().get()
        assertTrue(screen.findViewById<RadioButton>(R.id.rb_gcj).run { isChecked && text == "gcj02" })
        // Types a longitude and latitude, presses the menu's OK and returns the toast shown, so
        // each case below reads as input and message.
        val save = { lon: String, lat: String ->
            typeInto(screen.findViewById(R.id.edit_longitude), lon)
            typeInto(screen.findViewById(R.id.edit_latitude), lat)
            shadowOf(screen).clickMenuItem(R.id.menu_ok)
            latestToastText()
        }
        // 181 lies outside the longitude range of -180 to 180, an empty longitude is no number,
        // and 116.4, 39.9 is accepted and closes the screen.
        assertEquals("经纬度超出范围，设置失败", save("181", "39.9"))
        assertEquals("请输入正确的经纬度", save("", "39.9"))
        assertEquals("设置成功", save("116.4", "39.9"))
        assertTrue(screen.isFinishing)
        // A fresh screen shows the saved longitude, so the value outlives the closed screen.
        screen = StartDriver.buildActivity(DebugLocationActivity::class.java).setup().get()
        assertNotNull(viewWithText(screen.window.decorView, "116.4"))
    }

    private fun videoDebugScreenPlaysThePastedResponse() {
        addH263Decoder()
        // videoPost stores a video post for another account and returns it; its video key names
        // the file that the server serves.
        val key = videoPost(server, "13800002009", "调试的视频")["video"].asJsonObject["key"].asString
        val screen: android.app.Activity = StartDriver.buildActivity(DebugVideoActivity::class.java).setup().get()
        // The pasted response gives the file's address and a Referer header for the player's
        // request.
        typeInto(screen.findViewById(R.id.et_response), """{"url":"${server.baseUrl()}/files/$key","headerMap":{"Referer":"${server.baseUrl()}"}}""")
        tap(screen.findViewById(R.id.btn_start))
        val layout = screen.findViewById<com.weltatix.jike.video.ui.widget.VideoPlayLayout>(R.id.lay_video)
        val shutter = screen.findViewById<View>(com.weltatix.jike.video.R.id.shutter)
        // The shutter covers the player until it has a frame.
        assertTrue(shutter.isShown)
        // The system hands the shown TextureView its surface (Robolectric draws no hardware layer); with a frame the player
        // tells the video's size: the player is resized to it and the status indicator hides.
        layout.getTextureView().surfaceTextureListener!!.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(false), 176, 144)
        // Once a frame has come the layout's height is set from the video's size instead of
        // wrap_content, and the shutter hides.
        assertTrue(until { layout.layoutParams.height != android.view.ViewGroup.LayoutParams.WRAP_CONTENT && !shutter.isShown })

        // Its entry: the server's official message opens in the video message page, its post in the video list, the
        // debug entry opens this screen, the compress entry the picker for one video; a compress size in KB is saved.
        videoPost(server, "13800002009", "官方视频").run { addProperty("id", "5947d67749207b0012f847d4"); addProperty("type", "OFFICIAL_MESSAGE") }
        videoPost(server, "13800002009", "调试的动态").addProperty("id", "5a9b81279046cd0011a897f5")
        val entry: android.app.Activity = StartDriver.buildActivity(DebugVideoEntryActivity::class.java).setup().get()
        // Drains earlier started activities, taps the button, waits until it starts one and
        // returns that intent.
        val opened = { id: Int ->
            while (shadowOf(entry).nextStartedActivity != null) Unit
            tap(entry.findViewById(id))
            assertTrue(until { shadowOf(entry).peekNextStartedActivity() != null })
            shadowOf(entry).nextStartedActivity
        }
        assertEquals("5947d67749207b0012f847d4", opened(R.id.btn_play_video).getParcelableExtra<UgcMessage>("message")!!.id)
        assertEquals("5a9b81279046cd0011a897f5", opened(R.id.btn_play_original_post_video).getParcelableExtra<video.preview.MediaPreviewParam>("video_list_param")!!.messages[0].id)
        assertEquals(DebugVideoActivity::class.java.name, opened(R.id.btn_debug_video).component!!.className)
        tap(entry.findViewById(R.id.btn_compress_video))
        // The compress entry starts the picker for a result with request code 2, its
        // TalroLiaOption carrying 1 and the video type.
        shadowOf(entry).nextStartedActivityForResult.run {
            assertEquals(2, requestCode)
            assertEquals(TalroLiaOption(1, MediaFormatType.getVideoType()), intent.getParcelableExtra<TalroLiaOption>("pick_option"))
        }
        // 700 lies outside 100 to 600 and is refused with a toast; 300 is then saved to
        // DebugSettings.compressKb and closes the entry.
        typeInto(entry.findViewById(R.id.et_compress_byte_kb), "700")
        tap(entry.findViewById(R.id.btn_compress_byte_kb_ok))
        assertEquals("Please input 100 ~ 600", latestToastText())
        typeInto(entry.findViewById(R.id.et_compress_byte_kb), "300")
        tap(entry.findViewById(R.id.btn_compress_byte_kb_ok))
        assertTrue(entry.isFinishing && DebugSettings.compressKb == 300)
    }

    private fun designDebugScreenShowsAPictureDialog() {
        val screen: android.app.Activity = StartDriver.buildActivity(DebugDesignDialogActivity::class.java).setup().get()
        // The dialog must show the typed title, its positive button must carry the typed OK text,
        // and tapping it toasts ok.
        listOf(R.id.et_pic_width to "120", R.id.et_pic_height to "80", R.id.et_title to "设计稿", R.id.et_ok to "好的").forEach { (id, text) -> typeInto(screen.findViewById(id), text) }
        tap(screen.findViewById(R.id.btn_show))
        val dialog = shownDialog() as AlertDialog
        assertNotNull(viewWithText(dialog.window!!.decorView, "设计稿"))
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE).also { assertEquals("好的", it.text) })
        assertEquals("ok", latestToastText())
    }

    private fun olderNotificationActions(me: stubserver.ServerState.Account) {
        // The post's id is what MESSAGE_COLLECT is later handed and what the collection list must
        // hold.
        val postId = server.state().addPost(me, "旧版推送的消息", 0.0, 0.0)["id"].asString
        val shown = app.getSystemService(NotificationManager::class.java)
        // Posts one plain notification on the push channel for each id given.
        val notify = { ids: List<Int> -> ids.forEach { shown.notify(it, NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build()) } }
        val send = { intent: Intent -> app.sendBroadcast(intent); shadowOf(Looper.getMainLooper()).idle() }
        notify(listOf(3200, 5, 6))

        // NOTIFICATION_DELETE with id 5 leaves notification 5 shown while the same action removes
        // 3200; 5 goes only with PUSH_DISMISS.
        send(Intent("com.weltatix.jike.action.NOTIFICATION_DELETE").putExtra("notificationId", 5))
        assertNotNull(shadowOf(shown).getNotification(5))
        send(Intent("com.weltatix.jike.action.NOTIFICATION_DELETE").putExtra("notificationId", 3200))
        assertNull(shadowOf(shown).getNotification(3200))
        send(Intent("com.weltatix.jike.action.PUSH_DISMISS").putExtra("notificationId", 5))
        assertNull(shadowOf(shown).getNotification(5))
        // MESSAGE_COLLECT removes notification 6 and collects the post, which the collection list
        // then holds as its only item.
        send(Intent("com.weltatix.jike.action.MESSAGE_COLLECT").putExtra("notificationId", 6).putExtra("messageId", postId))
        assertTrue(start.waitFor { shadowOf(shown).getNotification(6) == null })
        assertEquals(postId, (await { CollectionApi.listCollections(null).awaitFirst() }.data.single() as UgcMessage).id)

        notify(listOf(7, 8))
        // NOTIFICATION_DELETE with 3001, an id no notification has, still leaves neither 7 nor 8
        // shown: the count drops to zero.
        send(Intent("com.weltatix.jike.action.NOTIFICATION_DELETE").putExtra("notificationId", 3001))
        assertEquals(0, shadowOf(shown).size())
    }

    private fun olderUpgradeDownloadsAndInstallsThePackage() {
        // The MD5 of the same text the server offers as its package, written as 32 lowercase hex
        // digits with leading zeros kept; it is stored with the download address in the upgrade
        // info.
        val md5 = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest("新版安装包".toByteArray())))
        server.state().setConfig("latestRelease", JsonObject().apply { addProperty("version", "99.2.0"); addProperty("package", "新版安装包") })
        AppContext.preferences().put("upgrade_app_info", UpgradeResponse().apply { downloadUrl = server.baseUrl() + "/downloads/upgrade.apk"; this.md5 = md5 })
        // Cleared so that the first activity started after the service runs is the install.
        shadowOf(app).clearNextStartedActivities()

        // Creates the service and hands it one start command, as the system would after
        // startService.
        Robolectric.buildService(UpgradeService::class.java, Intent(app, UpgradeService::class.java)).create().startCommand(0, 1)
        assertTrue(start.waitFor { shadowOf(app).peekNextStartedActivity() != null })
        // The log shows the package was fetched from the address stored in the upgrade info,
        // answered with 200.
        assertTrue(server.requests().any { it.startsWith("GET /downloads/upgrade.apk -> 200") })
        assertEquals("新版安装包", app.getApkFile()!!.readText())
        // The started activity opens the downloaded file as an Android package, and the preference
        // marks the upgrade dialog to be shown.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
        assertEquals(true, AppContext.preferences()["upgrade_app_show_dialog", false])

        // The download manager tells that a download ended: the older receiver installs the ready package too.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Runs the receiver's work queued on the main looper before the started activities are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence drains every started activity until none is left; one of them must be
        // another package install.
        assertEquals(true, generateSequence { shadowOf(app).nextStartedActivity }.any { it.type == "application/vnd.android.package-archive" })
    }
}
