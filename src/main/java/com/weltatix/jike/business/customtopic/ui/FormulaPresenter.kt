package com.weltatix.jike.business.customtopic.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.weltatix.jike.R
import com.weltatix.jike.data.server.meta.customtopic.BotParams

/**
 * Lays out a custom topic's formula on its info screen: a row for each bot that fills the topic
 * (its template and its own name), and a row when the topic is a dream topic.
 */
class FormulaPresenter(private val view: FormulaView) {

    interface FormulaView {
        fun asContext(): Context
        fun addView(view: View)
        fun inflateItem(@LayoutRes layoutRes: Int): View
    }

    fun addParams(params: BotParams) {
        addRow(params.botTemplate?.name ?: params.name, params.name)
    }

    fun addDreamTopic() {
        addRow(view.asContext().getString(R.string.custom_topic_formula_dream), null)
    }

    private fun addRow(title: String?, content: String?) {
        val row = view.inflateItem(R.layout.item_custom_topic_formula)
        row.findViewById<TextView>(R.id.tv_formula_title).text = title
        row.findViewById<TextView>(R.id.tv_formula_content).text = content
        view.addView(row)
    }
}
