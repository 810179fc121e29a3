package com.weltatix.jike.business.question.domain

/**
 * One row of the answer editor: a block of text or a picture.
 */
abstract class AnswerEditItem
