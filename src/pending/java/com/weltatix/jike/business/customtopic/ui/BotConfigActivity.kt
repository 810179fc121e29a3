package com.weltatix.jike.business.customtopic.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import com.weltatix.jike.R
import com.weltatix.jike.common.ActivityUtils
import com.weltatix.jike.common.bindLifecycle
import com.weltatix.jike.core.dialog.DialogUtils
import com.weltatix.jike.data.server.meta.customtopic.Bot
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.glide.GlideLoader
import com.weltatix.jike.model.api.CustomTopicApi
import com.weltatix.jike.model.api.FileUploader
import com.weltatix.jike.ui.activity.RgActivity
import java.io.File

/**
 * 机器人编辑
 */
class BotConfigActivity : RgActivity() {

    private lateinit var botFragment: BotConfigFragment

    private var firstBot: Boolean = false

    override fun readExtras(intent: Intent): Boolean {
        // A missing extra counts as true, so a caller that omits "firstBot" gets the first-bot
        // flow: open CustomTopicEditActivity instead of returning a result.
        firstBot = intent.getBooleanExtra("firstBot", true)
        return true
    }

    override fun setupFragment() {
        botFragment = BotConfigFragment()
        supportFragmentManager.a()
                .b(R.id.fl_fragment_container, botFragment)
                .c()
    }

    fun setTemplate(template: BotTemplate) {
        botFragment.selectTemplate(template)
    }

    /**
     * 机器人配置变更之后验证是否可用
     * 与原有机器人相同时不再验证，直接返回结果
     */
    fun validateBot(botTemplate: BotTemplate, bot: Bot, botRect: Rect) {
        val originalBot = intent.getParcelableExtra<Bot>("bot")
        // A bot equal to the one it was launched with skips server validation. With no "bot"
        // extra, originalBot is null and validation always runs.
        if (bot == originalBot) {
            returnResult(botTemplate, bot, botRect)
            return
        }

        // Every path out of validation goes through returnResult, which dismisses this loading
        // dialog.
        ActivityUtils.showLoading(this)
        CustomTopicApi.validateBot(bot)
                .b {
                    downloadPictureIfNeeded(botTemplate, bot, botRect)
                }
                .a {
                    DialogUtils.dismiss(activity())
                }
                .bindLifecycle(this)
                .a()
    }

    /**
     * 有图片地址但还没有 pictureKey 时，先下载图片再上传得到 key；失败时直接返回结果
     */
    private fun downloadPictureIfNeeded(template: BotTemplate, bot: Bot, rect: Rect) {
        // The picture is uploaded only when there is a URL but no key yet. Success and failure
        // both return a result, so a failed download or upload returns the bot with an empty
        // pictureKey.
        if (bot.pictureUrl.isEmpty().not() && bot.pictureKey.isEmpty()) {
            val target = GlideLoader.downloadObs(bot.pictureUrl)
                    .c { file: File -> FileUploader.upload(file) }
                    .b {
                        bot.pictureKey = it
                        returnResult(template, bot, rect)
                    }
                    .a {
                        returnResult(template, bot, rect)
                    }
            target.bindLifecycle(this)
                    .a()
        } else {
            returnResult(template, bot, rect)
        }
    }

    private fun returnResult(template: BotTemplate, bot: Bot, rect: Rect) {
        DialogUtils.dismiss(this)
        val intent = Intent().apply {
            // The launching extras are copied first so that the puts below replace its "bot"
            // entry.
            this.putExtras(this@BotConfigActivity.intent)
            this.putExtra("botTemplate", template)
            this.putExtra("bot", bot)
            this.putExtra("botRectInConfig", rect)
            if (firstBot) {
                this.setClass(this@BotConfigActivity, CustomTopicEditActivity::class.java)
            }
        }
        // Either start the edit page with the result or hand it back to the caller. In both cases
        // this page finishes.
        if (firstBot) {
            Navigator.startActivity(this, intent)
        } else {
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onBackPressed() {
        // The fragment gets the first chance to consume Back; only if it declines does the
        // activity close.
        if (botFragment.onBackPressed2().not()) {
            super.onBackPressed()
        }
    }

    override fun getLayoutId() = R.layout.layout_container

    override fun getPageName(): String {
        return "CT_BOT_CONFIG"
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

}
