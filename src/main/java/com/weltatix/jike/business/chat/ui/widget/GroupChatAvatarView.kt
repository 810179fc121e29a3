package com.weltatix.jike.business.chat.ui.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.data.neo.server.meta.Picture
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.glide.request.GlideApp as RgGlide
import com.weltatix.jike.ktx.common.getColorCompat
import collections.contentEquals as isSameContent
import io.belvinor.android.sdk.ktx.collection.replaceWith
import com.weltatix.jike.ktx.common.withStyledAttributes as withStyledAttrs
import com.weltatix.jike.util.GlideRxUtils
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.transform.CenterCropTransform

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.toObservable
import org.jetbrains.anko.dip

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class GroupChatAvatarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : DaImageView(context, attrs, defStyleAttr) {

    private val defaultSize = context.dip(60)
    private val spacing = context.dip(2)
    private val padding = context.dip(3)
    private var borderWidth = context.dip(6).toFloat()

    private var columns = 2
    private var cellSize = 0

    private var disposable: Disposable? = null
    private val avatarUrls = mutableListOf<String>()

    private val count: Int
        get() = avatarUrls.size

    private val groupDrawable: GroupAvatarDrawable

    init {
        withStyledAttrs(attrs, R.styleable.GroupChatAvatarView) {
            borderWidth = getDimensionPixelSize(0, borderWidth.toInt()).toFloat()
        }
        groupDrawable = GroupAvatarDrawable(context.getColorCompat(R.color.jike_background_gray), borderWidth)

        if (isInEditMode) {
            setImageDrawable(groupDrawable)
        }

    }

    private fun measureSize(measureSpec: Int): Int {
        val size = View.MeasureSpec.getSize(measureSpec)
        return when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.AT_MOST -> defaultSize
            else -> size
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec))
    }

    private fun cancelLoading() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelLoading()
    }

    fun bindConversation(conversation: Conversation) {
        val picture = conversation.picture
        if (picture == null) {
            bindMembers(conversation.members)
        } else {
            bindPicture(picture)
        }
    }

    fun bindMembers(users: List<User>) {
        val urls = users.take(9).map { it.avatarImage?.preferThumbnailUrl() ?: "" }
        if (urls.isSameContent(avatarUrls)) {
            return
        }
        cancelLoading()
        RgGlide.with(this).clear(this)

        avatarUrls.replaceWith(urls)

        columns = max(2, ceil(sqrt(count.toFloat())).toInt())
        groupDrawable.setDrawables(emptyList())
        setImageDrawable(groupDrawable)
        post {
            cellSize = (min(width, height) - padding * 2 - spacing * (columns - 1)) / columns
            cellSize = max(0, cellSize)
            disposable = avatarUrls.toObservable().concatMapSingle { url ->
                loadAvatar(url, cellSize)
            }
                    .toList()
                    .doOnSuccess {
                        for (i in it.indices) {
                            placeDrawable(i, it[i])
                        }
                        groupDrawable.setDrawables(it)
                    }
                    .subscribe()
        }
    }

    private fun loadAvatar(url: String, size: Int): Single<Drawable> {
        val request = RgGlide.with(context)
                .load(url)
                .override(size)
        return GlideRxUtils.asSingle(request.transform(CenterCropTransform(context))
                .placeholder(R.drawable.placeholder_default_avatar))
    }

    fun bindPicture(picture: Picture) {
        cancelLoading()
        avatarUrls.clear()
        val request = RgGlide.with(context).load(picture.preferThumbnailUrl())
        request.transform(BlurTransform(context, borderWidth))
                .into(this)

    }

    private fun placeDrawable(i: Int, drawable: Drawable) {
        val r = i / columns
        val c = i % columns
        val rows = count / columns
        val bound = Rect(0, 0, cellSize, cellSize)
        val space = cellSize + spacing
        bound.offset(c * space + padding, r * space + padding)
        // 9 个以内，最后一行居中
        if (r == rows && columns > 2) {
            bound.offset(space * (columns * (rows + 1) - count) / 2, 0)
        }
        drawable.bounds = bound
    }
}
