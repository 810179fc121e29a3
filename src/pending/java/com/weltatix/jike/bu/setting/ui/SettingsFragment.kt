/*
 * Builds the settings screen by binding each row's clicks to the fragment lifecycle and routing
 * them to Navigator, confirmation dialogs or API calls, and shows or hides account rows by the
 * current login state. A MediaPlayer created in onActivityCreated plays a bundled sound when the
 * illustration is tapped; the playing and preparing flags, set by the player's listeners and the
 * click handler, decide whether a tap restarts, starts or is ignored. The player is released in
 * onDestroyView. Between onCreate and onDestroy the fragment receives LoginStateEvent, so login
 * changes refresh the logout and score rows.
 */
package com.weltatix.jike.bu.setting.ui

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.core.CacheManager
import com.weltatix.jike.core.ui.DialogUtil
import com.weltatix.jike.core.ui.ToastUtil
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.FileUtil
import com.weltatix.jike.core.util.PermissionUtil
import com.weltatix.jike.core.util.RxUtil
import com.weltatix.jike.core.util.ViewUtil
import com.weltatix.jike.event.LoginStateEvent
import com.weltatix.jike.global.AppConfig
import com.weltatix.jike.global.EventBusHelper
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.RemoteImages
import com.weltatix.jike.global.RgUser
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.net.api.UserApi
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.view.widget.RgSettingTab
import io.belvinor.android.log.Logger
import io.belvinor.android.sdk.ktx.view.visibleIf
import org.greenrobot.eventbus.Subscribe

class SettingsFragment : BaseFragment() {

    @BindView(R.id.ivCreate)
    lateinit var ivCreate: ImageView
    @BindView(R.id.ivGuoguo)
    lateinit var ivGuoguo: ImageView
    @BindView(R.id.layAbout)
    lateinit var layAbout: View
    @BindView(R.id.layAccount)
    lateinit var layAccount: View
    @BindView(R.id.layClearCache)
    lateinit var layClearCache: RgSettingTab
    @BindView(R.id.layJoinUs)
    lateinit var layJoinUs: View
    @BindView(R.id.layLogout)
    lateinit var layLogout: View
    @BindView(R.id.layPrivate)
    lateinit var layPrivate: View
    @BindView(R.id.layPush)
    lateinit var layPush: View
    @BindView(R.id.layScoreApp)
    lateinit var layScoreApp: RgSettingTab
    @BindView(R.id.layShow)
    lateinit var layShow: View

    /**
     * True from the moment the prepared listener starts playback until the completion listener
     * stops it; onDestroyView uses it to decide whether stop() is needed.
     */
    private var playing: Boolean = false
    /**
     * Set when prepareAsync is issued and cleared in the prepared listener, so taps during an
     * async prepare cannot call prepareAsync a second time, which MediaPlayer rejects in its
     * Preparing state.
     */
    private var preparing: Boolean = false
    private lateinit var mediaPlayer: MediaPlayer

    override fun pageName() = PageName.SETTINGS

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fresh player is built each time, because onDestroyView releases the previous one and a
        // released MediaPlayer cannot be reused.
        mediaPlayer = MediaPlayer()
        preparing = false
        try {
            // openFd returns a descriptor over the asset packed in the APK, so setDataSource needs
            // the start offset and length as well as the file descriptor to select just the
            // sound's bytes.
            val descriptor = activity().assets.openFd("cat_meow.mp3")
            mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            descriptor.close()
            // Returning true marks the error as handled, which keeps MediaPlayer from calling the
            // completion listener after an error.
            mediaPlayer.setOnErrorListener { _, what, extra ->
                Logger.d("media player error $what $extra")
                true
            }
            mediaPlayer.setOnInfoListener { _, what, extra ->
                Logger.e("media player info $what $extra")
                true
            }
            // Playback starts only here, once async preparation finishes; from then on a tap seeks
            // instead of preparing.
            mediaPlayer.setOnPreparedListener {
                preparing = false
                playing = true
                it.start()
            }
            // stop() moves the player to the Stopped state, from which prepareAsync is allowed
            // again, so the next tap with playing false prepares and plays from the start.
            mediaPlayer.setOnCompletionListener {
                it.stop()
                playing = false
            }
        } catch (e: IOException) {
            Logger.d(throwable = e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events are delivered for the fragment's
        // whole life rather than only while its view exists.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // stop() is called only while playing; release() always runs.
        if (playing) {
            mediaPlayer.stop()
        }
        mediaPlayer.release()
    }

    @Subscribe
    fun onEvent(event: LoginStateEvent) {
        val loggedIn = RgUser.instance().isLoggedIn
        layScoreApp.setChecked(loggedIn)
        layLogout.visibleIf { loggedIn }
    }

    override fun setupView(rootView: View) {
        ViewUtil.initRootView(rootView)
        // Read once here and used below to set the initial visibility of the account and logout
        // rows and the score row's checked state.
        val loggedIn = RgUser.instance().isLoggedIn

        ImageLoader.with(this)
            .load(RemoteImages.url("illustration_created_in_shanghai"))
            .into(ivCreate)

        ImageLoader.with(this)
            .load("https://android-images.example/illustration_guoguo.png")
            .into(ivGuoguo)

        // tapping the illustration plays the meow sound, restarting it if already playing
        ivGuoguo.clicks().bindLifecycle(fragment()).subscribe {
            if (playing) {
                mediaPlayer.seekTo(0)
            } else if (!preparing) {
                preparing = true
                mediaPlayer.prepareAsync()
            }
        }

        layPush.clicks().bindLifecycle(fragment())
            .subscribe {
                // When notifications are enabled this opens the system notification settings;
                // otherwise it opens the push settings page.
                if (PermissionUtil.isNotificationEnabled()) {
                    Navigator.openSystemNotificationSettings(activity())
                } else {
                    Navigator.openPushSettings(activity())
                }
            }
        layScoreApp.clicks().bindLifecycle(fragment())
            .subscribe {
                Navigator.rateApp(activity())
            }
        layClearCache.clicks().bindLifecycle(fragment())
            .subscribe {
                // The activity's content view is passed only to supply layout params; with
                // attachToRoot false the view is left for the dialog to hold.
                val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_clear_cache, ActivityUtil.contentView(activity()), false)
                val builder = DialogUtil.builder(activity())
                    .setView(contentView)
                    .setPositiveButton(R.string.clear) { _, _ ->
                        clearCache()
                    }
                    .setNegativeButton(R.string.cancel, null)
                DialogUtil.show(builder)
            }
        layAbout.clicks().bindLifecycle(fragment())
            .subscribe { Navigator.openPage(activity(), AboutActivity::class.java) }
        layJoinUs.clicks().bindLifecycle(fragment())
            .subscribe {
                // The page address comes from the AppConfig base page URLs rather than a fixed
                // string.
                Navigator.openUrl(activity(), AppConfig.get().base.pageUrls.joinJike)
            }
        layShow.clicks().bindLifecycle(fragment())
            .subscribe {
                Navigator.openDisplaySettings(activity())
            }
        layPrivate.clicks().bindLifecycle(fragment())
            .subscribe {
                Navigator.openPrivacySettings(activity())
            }
        layAccount.clicks().bindLifecycle(fragment())
            .subscribe {
                Navigator.startActivity(activity(), SettingsAccountActivity::class.java)
            }

        layAccount.visibleIf { loggedIn }
        layLogout.visibleIf { loggedIn }
        layScoreApp.setChecked(loggedIn)
        layLogout.clicks().bindLifecycle(fragment())
            .subscribe {
                // On confirmation, each emission from UserApi.logout hides the logout row,
                // unchecks the score row, shows a toast and finishes the hosting activity.
                val builder = DialogUtil.builderFromView(layLogout)
                    .setTitle(R.string.button_exit_login)
                    .setMessage("退出登录后将回到新用户初始状态，下次登录时将载入保存在帐号中的数据。")
                    .setPositiveButton(R.string.button_exit_login) { _, _ ->
                        UserApi.logout()
                            .bindLifecycle(fragment())
                            .subscribe {
                                layLogout.visibility = View.GONE
                                layScoreApp.setChecked(false)
                                ToastUtil.show("已退出登录")
                                activity().finish()
                            }
                    }
                    .setNegativeButton(R.string.cancel, null)
                DialogUtil.show(builder)
            }
    }

    private fun clearCache() {
        // The deletion runs on an IO thread: the cache directory is removed recursively, then the
        // cache service is cleared, and the toast is shown when the work emits.
        RxUtil.io {
            FileUtil.cacheDir().deleteRecursively()
            CacheManager.cacheService().clear()
        }
            .bindLifecycle(this)
            .subscribe { ToastUtil.show("缓存已清除") }
    }

    override fun title() = getString(R.string.activity_title_settings)

    override fun layoutId() = R.layout.fragment_settings
}
