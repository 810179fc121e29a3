package com.weltatix.jike.business.question.event

/**
 * Posted on a backspace at the start of the text block at [position] (never the first), with the block's [text].
 */
class AnswerTextChangeEvent(val position: Int, val text: String)
