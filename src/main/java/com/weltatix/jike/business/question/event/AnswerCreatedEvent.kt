package com.weltatix.jike.business.question.event

import com.weltatix.jike.data.neo.server.meta.type.message.Answer

/**
 * Posted once the server has taken a new answer.
 */
class AnswerCreatedEvent(val answer: Answer)
