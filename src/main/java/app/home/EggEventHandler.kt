/*
 * Maps a push event's code to an app action: forcing login, logging out, showing the nickname
 * dialog, posting a parsed dialog payload, showing a keyword egg, refreshing the activityTabs
 * config or opening a payload's URL. Most actions run on the current top activity and are skipped
 * when there is none.
 */
package app.home

import androidx.appcompat.app.AppCompatActivity
import app.account2.AccountService
import app.common.BusManager
import app.dialog2.BulletinDialog
import app.dialog3.DialogHolder
import app.init.ServiceRegistry
import app.api.ConfigApi
import app.user2.PushEvent
import com.weltatix.jike.bu.keywordegg.KeywordEggHelper
import com.weltatix.jike.library.data.server.meta.DialogPayload
import com.weltatix.jike.library.data.server.meta.KeywordEggPayload
import com.weltatix.jike.library.utils.arch.AppLifecycle

/**
 * 处理彩蛋事件，比如用户登录，退出登录，显示昵称弹窗等
 */
object EggEventHandler {

    /**
     * Returns true only for E102, E201 and E202, even when their action was skipped for lack of an
     * activity or payload. Every other code, including unknown ones, reaches the final false.
     */
    fun handleEvent(pushEvent: PushEvent): Boolean {
        when (pushEvent.code()) {
            "E101" -> {
                // 强显登陆对话框
                AppLifecycle.topActivity?.run {
                    ServiceRegistry.requireService(AccountService::class).loginService.login(this)
                }
            }
            "E102" -> {
                // log out
                AppLifecycle.topActivity?.run {
                    ServiceRegistry.requireService(AccountService::class).loginService.logout(this)
                }
                return true
            }
            "E201" -> {
                // show 昵称对话框
                AppLifecycle.topActivity?.run {
                    BulletinDialog.showScreenNameDialog(this)
                }
                return true
            }
            "E202" -> {
                // post dialog payload
                pushEvent.parseData(DialogPayload::class.java)?.run {
                    // Needs no activity: the parsed payload is wrapped in a DialogHolder and
                    // posted as a sticky event on the bus.
                    BusManager.postSticky(DialogHolder(this))
                }
                return true
            }
            "E203" -> {
                // show keyword egg
                AppLifecycle.topActivity?.run activity@{
                    pushEvent.parsePayload(KeywordEggPayload::class.java)?.run {
                        // The activity@ label lets the inner run reach the activity while this is
                        // bound to the payload.
                        KeywordEggHelper.show(this@activity as AppCompatActivity, this)
                    }
                }
            }
            "E204" -> {
                // 刷新 config
                ConfigApi.getConfigs("activityTabs").subscribe({}, {})
            }
            "E205" -> {
                // 打开 webpage
                AppLifecycle.topActivity?.run activity@{
                    // E205 parses the same KeywordEggPayload type as E203 but uses only its url.
                    pushEvent.parsePayload(KeywordEggPayload::class.java)?.run {
                        KeywordEggHelper.openWebPage(this@activity as AppCompatActivity, this.url)
                    }
                }
            }
        }
        return false
    }
}
