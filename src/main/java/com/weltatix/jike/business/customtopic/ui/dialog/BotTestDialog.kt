/*
 * Makes its content when the frame asks for it: a plain vertical list whose adapter starts empty.
 * The bot's test request runs meanwhile and fills that adapter on the main thread once the server
 * answers.
 */
package com.weltatix.jike.business.customtopic.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.business.customtopic.ui.CrawlerTestAdapter
import com.weltatix.jike.data.customtopic.BotBean
import com.weltatix.jike.model.api.CustomTopicApi
import io.reactivex.android.schedulers.AndroidSchedulers

/** A test run of [bot]: the server shows what the bot would bring in now. */
class BotTestDialog(context: Context, private val bot: BotBean) : ShortcutsAdapter(context, true) {

    override fun onCreateContentView(viewGroup: ViewGroup): View {
        val adapter = CrawlerTestAdapter()
        CustomTopicApi.testBot(bot)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setNewData(it.data) }, {
                    // A failed test leaves the list empty and shows the error's message as a
                    // toast, or the error's own text when the message is null.
                    Toast.makeText(viewGroup.context, it.message ?: it.toString(), Toast.LENGTH_SHORT).show()
                })
        return RecyclerView(viewGroup.context).apply {
            layoutManager = LinearLayoutManager(viewGroup.context)
            this.adapter = adapter
        }
    }
}
