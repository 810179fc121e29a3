package com.weltatix.jike.business.question.domain

/**
 * A picked picture, by its local file [path].
 */
class AnswerEditPicture(val path: String) : AnswerEditItem()
