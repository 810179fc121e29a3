/*
 * Condition function that answers whether the wrapped Question has content, read each time it is
 * invoked.
 */
package com.weltatix.jike.business.question.ui.presenter

import com.weltatix.jike.data.neo.server.meta.type.message.Question

class ContentPresentCheck(private val question: Question) : () -> Boolean {

    override fun invoke() = hasContentToShow()

    private fun hasContentToShow(): Boolean {
        return question.hasContent()
    }
}
