package com.weltatix.jike.business.question.domain

/**
 * A block of typed text; its row writes each change into [text].
 */
class AnswerEditPlainText(var text: String = "") : AnswerEditItem()
