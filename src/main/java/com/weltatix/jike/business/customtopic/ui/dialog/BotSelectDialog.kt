package com.weltatix.jike.business.customtopic.ui.dialog

import android.content.Context
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputFrameLayout
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputStringLayout
import com.weltatix.jike.data.customtopic.BotBean
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate

/**
 * Assembles a bot of [botTemplate]: the template's inputs, filled in and confirmed, make the bot (its
 * parameters the inputs' values, its name the first of them). A bot is made only when every input holds a
 * valid value; closing the dialog gives none.
 */
abstract class BotSelectDialog(context: Context, botTemplate: BotTemplate) : BotConfigDialog(context, botTemplate, true) {

    abstract fun onBotSelected(bot: BotBean)

    abstract fun onCancelled()

    override fun createInputLayout(context: Context, index: Int): BotInputFrameLayout<*> = BotInputStringLayout(context)

    fun showDialog() {
        setOnCancelListener { onCancelled() }
        show()
        updateTitle(botTemplate.inputTitle.orEmpty(), botTemplate.inputDesc.orEmpty())
        addComponents(context, botTemplate.inputs)
    }

    override fun onConfirm() {
        if (inputLayouts.any { !it.isValid() }) return
        val inputs = collectInputs()
        val bot = BotBean()
        bot.botTemplateId = botTemplate.id
        bot.name = inputs.firstOrNull()?.value?.toString() ?: botTemplate.name
        inputs.forEach { bot.parameters.add(it.value) }
        dismiss()
        onBotSelected(bot)
    }
}
