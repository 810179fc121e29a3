/*
 * Binds a Question into a list row that shows its answer count and title, and opens the question
 * detail screen when tapped.
 */
package com.weltatix.jike.business.question.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.type.message.Question
import com.weltatix.jike.global.Navigator

class SuggestQuestionViewHolder(itemView: View, host: RecyclerHost<*>)
    : BaseViewHolder<Question>(itemView, host) {

    @BindView
    lateinit var tvAnswerCount: TextView
    @BindView
    lateinit var tvQuestion: TextView

    init {
        // A tap goes through only when checkCanClick() is true, and it uses the id of the item
        // bound at that moment.
        RxView.clicks(itemView).filter { checkCanClick() }.subscribe {
            Navigator.openQuestionDetail(itemView.context, item.id)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(question: Question?, item: Question, position: Int) {
        // The count is followed by "个回答" ("answers"); the lint warning about building text this
        // way is suppressed above.
        tvAnswerCount.text = "${item.answerCount} 个回答"
        tvQuestion.text = item.title
    }
}
