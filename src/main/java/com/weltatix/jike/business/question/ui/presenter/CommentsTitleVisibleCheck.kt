/*
 * Wraps a fixed Boolean as a condition function for visibleWhen.
 */
package com.weltatix.jike.business.question.ui.presenter

class CommentsTitleVisibleCheck(private val visible: Boolean) : () -> Boolean {

    override fun invoke() = isVisible()

    private fun isVisible() = visible
}
