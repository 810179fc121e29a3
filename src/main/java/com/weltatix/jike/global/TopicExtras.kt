package com.weltatix.jike.global

import android.content.Intent
import android.os.Parcelable

/** The topic that the screen was opened for (the "topic" extra), of the type the screen reads. */
fun <T : Parcelable> Intent.getTopicExtra(): T? = getParcelableExtra("topic")

/** The id of the topic that the screen was opened for (the "topicId" extra). */
fun Intent.getTopicIdExtra(): String? = getStringExtra("topicId")
