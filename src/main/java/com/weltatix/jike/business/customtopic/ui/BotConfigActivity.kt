/*
 * Hosts the bot editing screen and ends it with a result. validateBot skips the server when the
 * bot equals the one this screen was opened with. Otherwise it validates the bot and, if the bot
 * has a picture url but no key yet, uploads the picture before calling returnResult. returnResult
 * always closes the screen: for a first bot it opens CustomTopicEditActivity, and otherwise it
 * hands the result back to the caller. The loading dialog shown before validation is dismissed
 * when a result is returned or when validation fails.
 */
package com.weltatix.jike.business.customtopic.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import com.weltatix.jike.R
import app.image.ImageLoader
import app.rxlifecycle.bindObservable
import app.upload.UploadService
import com.weltatix.jike.data.customtopic.BotBean as Bot
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.CustomTopicApi
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.util.LoadingDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import java.io.File

/**
 * 机器人编辑
 */
class BotConfigActivity : RgActivity() {

    private lateinit var botFragment: BotConfigFragment

    private var firstBot: Boolean = false

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing extra counts as a first bot, so by default the flow opens the edit screen
        // instead of returning a result.
        firstBot = intent.getBooleanExtra("firstBot", true)
        return true
    }

    override fun initViews() {
        botFragment = BotConfigFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment_container, botFragment)
                .commit()
    }

    fun setTemplate(template: BotTemplate) {
        botFragment.selectTemplate(template)
    }

    /**
     * 机器人配置变更之后验证是否可用
     * 与原有机器人相同时不再验证，直接返回结果
     */
    fun validateBot(botTemplate: BotTemplate, bot: Bot, botRect: Rect) {
        // The comparison uses Bot.equals against the bot this screen was opened with. An absent
        // extra gives null, so the bot always goes through validation.
        val originalBot = intent.getParcelableExtra<Bot>("bot")
        if (bot == originalBot) {
            returnResult(botTemplate, bot, botRect)
            return
        }

        // The dialog stays up through validation and the optional picture upload. Only
        // returnResult or the error path below dismisses it.
        LoadingDialogHelper.showLoading(this)
        // The empty error consumer in subscribe takes a failed validation, so the user stays on
        // this screen with the dialog dismissed.
        CustomTopicApi.validateBot(bot)
                .doOnNext {
                    downloadPictureIfNeeded(botTemplate, bot, botRect)
                }
                .doOnError {
                    LoadingDialogHelper.dismissLoading(this)
                }
                .bindObservable(this)
                .subscribe({}, {})
    }

    /**
     * 有图片地址但还没有 pictureKey 时，先下载图片再上传得到 key；失败时直接返回结果
     */
    private fun downloadPictureIfNeeded(template: BotTemplate, bot: Bot, rect: Rect) {
        // Example: a bot with pictureUrl set and pictureKey null is downloaded and uploaded first.
        // A bot with both set, or with no url, returns at once.
        if (bot.pictureUrl.isNullOrEmpty().not() && bot.pictureKey.isNullOrEmpty()) {
            // The upload runs as a coroutine on the main dispatcher, and its key becomes the
            // stream's value. A failed download or upload still returns the bot, just without a
            // key.
            val target = ImageLoader.loadFile(bot.pictureUrl)
                    .flatMap { file: File -> rxSingle(Dispatchers.Main) { UploadService.instance.uploadImage(file).key }.toObservable() }
                    .doOnNext {
                        bot.pictureKey = it
                        returnResult(template, bot, rect)
                    }
                    .doOnError {
                        returnResult(template, bot, rect)
                    }
            target.bindObservable(this)
                    .subscribe({}, {})
        } else {
            returnResult(template, bot, rect)
        }
    }

    private fun returnResult(template: BotTemplate, bot: Bot, rect: Rect) {
        LoadingDialogHelper.dismissLoading(this)
        val intent = Intent().apply {
            // The incoming extras are copied first, so the three keys below overwrite any entries
            // with the same name, such as the original bot.
            this.putExtras(this@BotConfigActivity.intent)
            this.putExtra("botTemplate", template)
            this.putExtra("bot", bot)
            this.putExtra("botRectInConfig", rect)
            if (firstBot) {
                this.setClass(this@BotConfigActivity, CustomTopicEditActivity::class.java)
            }
        }
        // For a first bot the result starts the edit screen directly; otherwise the caller
        // receives it with RESULT_OK. Either way this screen finishes.
        if (firstBot) {
            Navigator.startActivity(this, intent)
        } else {
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onBackPressed() {
        // The fragment gets the back press first. The activity handles it only when the fragment
        // reports that it did not.
        if (botFragment.onBackPressed2().not()) {
            super.onBackPressed()
        }
    }

    override fun getLayoutResId() = R.layout.layout_container_older

    override fun isEnabledByDefault(): Boolean {
        return false
    }

}
