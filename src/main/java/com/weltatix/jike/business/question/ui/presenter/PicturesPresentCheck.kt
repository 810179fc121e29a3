/*
 * Condition function that answers whether the wrapped Question has pictures, read on each
 * invocation.
 */
package com.weltatix.jike.business.question.ui.presenter

import com.weltatix.jike.data.neo.server.meta.type.message.Question

class PicturesPresentCheck(private val question: Question) : () -> Boolean {

    override fun invoke() = hasPictures()

    private fun hasPictures() = question.hasPic()
}
