package com.weltatix.jike.business.customtopic.ui.dialog

import android.content.Context
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputFrameLayout
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputStringLayout
import com.weltatix.jike.data.customtopic.BotBean
import com.weltatix.jike.data.customtopic.InputComponent
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate

/**
 * The advance filters of [bot], as its template [botTemplate] offers them; confirmed, they replace the bot's
 * filters.
 */
class BotDialog(context: Context, botTemplate: BotTemplate, private val bot: BotBean, cancelable: Boolean) :
        BotConfigDialog(context, botTemplate, cancelable) {

    override fun createInputLayout(context: Context, index: Int): BotInputFrameLayout<*> = BotInputStringLayout(context)

    override fun show() {
        super.show()
        updateTitle(botTemplate.filterTitle.orEmpty(), botTemplate.filterDesc.orEmpty())
        addComponents(context, botTemplate.filters)
    }

    /** Each filter shows the value the bot holds for it. */
    override fun bindInput(inputView: BotInputFrameLayout<*>, item: InputComponent) {
        super.bindInput(inputView, item)
        inputView.setData(bot.getFilterValue(item.key))
    }

    override fun onConfirm() {
        if (inputLayouts.any { !it.isValid() }) return
        bot.updateFilters(collectInputs())
        dismiss()
    }
}
