package com.weltatix.jike.widget.view.pullbezier

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The container of a custom topic's grid cell (CustomTopicViewHolder binds it; nothing calls a member of it). */
class PullBezierLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
