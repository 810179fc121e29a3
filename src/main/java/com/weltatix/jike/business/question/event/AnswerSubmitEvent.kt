package com.weltatix.jike.business.question.event

/**
 * Posted when the text of an answer being written changes.
 */
class AnswerSubmitEvent
