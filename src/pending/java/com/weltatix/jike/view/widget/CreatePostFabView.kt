/*
 * Image view that applies a FollowActions builder chain to itself, with max value Float.MAX_VALUE
 * and start and end values both 1f, and then shows the ic_fab_create drawable.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.weltatix.jike.R
import com.weltatix.jike.widget.view.FollowActions

class CreatePostFabView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attr, defStyleAttr) {
    init {
        FollowActions.create()
            .maxValue(Float.MAX_VALUE)
            .startValue(1f)
            .endValue(1f)
            .applyTo(this)
        setImageResource(R.drawable.ic_fab_create)
    }
}
