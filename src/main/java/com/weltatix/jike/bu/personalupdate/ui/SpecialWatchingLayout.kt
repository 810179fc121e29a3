package com.weltatix.jike.bu.personalupdate.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.core.JikeRouter
import app.image2.ImageLoader
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse

/**
 * The row of specially watched users on the personal update page: one avatar per user, opening
 * the user's page when tapped. With nobody watched the row is hidden.
 */
class SpecialWatchingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
        isVisible = false
    }

    fun setData(response: TypeNeoListResponse) {
        row.removeAllViews()
        val users = response.data.filterIsInstance<User>()
        val density = resources.displayMetrics.density
        val size = (44 * density).toInt()
        users.forEach { user ->
            row.addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    marginStart = (8 * density).toInt()
                    marginEnd = (8 * density).toInt()
                }
                user.avatarImage?.let { ImageLoader.forView(this).load(it.preferThumbnailUrl()).into(this) }
                setOnClickListener { JikeRouter.openUserPersonal(context, user) }
            })
        }
        isVisible = users.isNotEmpty()
    }
}
