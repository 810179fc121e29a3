/*
 * Renders the larger recommended-user card on top of the user card holder. After the base binding
 * it shows up to two pictures from the card's post, or, when the post has no pictures, a text
 * block with the post content or a fallback text. Each RecommendUserCard bind sets the visibility
 * of both the picture slots and the text view.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.item

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import butterknife.BindView
import butterknife.BindViews
import com.weltatix.jike.R
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.image.option.ImageOptions
import com.weltatix.jike.widget.image.CornerRadiusTransform
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.dip2px
import io.belvinor.android.sdk.ktx.view.visibleIf

/**
 * Desc: 大 user card 样式
 */
class BigUserCardRecommendViewHolder(v: View, host: RecyclerHost<*>) : UserCardRecommendViewHolder(v, host) {
    @BindViews(R.id.iv_pic0, R.id.iv_pic1)
    lateinit var ivPics: List<@JvmSuppressWildcards ImageView>

    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView

    /**
     * Turns on centerCircle in the image options handed in.
     */
    override fun configAvatar2(option: ImageOptions) {
        option.centerCircle = true
    }

    /**
     * Runs the inherited listeners first, then styles tvContent through FollowActions with white
     * and a corner radius of 2.
     */
    override fun bindListeners() {
        super.bindListeners()
        FollowActions.withColor(R.color.jike_white)
                .radius(2f)
                .applyTo(tvContent)
    }

    override fun bindItem(oldItem: TypeNeo?, newItem: TypeNeo, position: Int) {
        super.bindItem(oldItem, newItem, position)
        (newItem as? RecommendUserCard)?.let { card ->
            val pics = card.post?.pictures?.mapNotNull { it?.preferMiddleUrl() } ?: listOf()
            val imageAvailable = pics.isNotEmpty()
            // Pictures and text exclude each other: any picture shows both image slots and hides
            // the text, and an empty list does the reverse.
            ivPics.forEach { it.isVisible = imageAvailable }
            tvContent.isVisible = imageAvailable.not()
            if (imageAvailable) {
                ivPics.forEachIndexed { idx, imageView ->
                    val pic = pics.getOrNull(idx)
                    imageView.visibleIf { pic != null }?.run {
                        // 2dp converted to pixels for the corner radius transform.
                        val r = imageView.context.dip2px(2)
                        ImageLoader.with(imageView)
                                .asBitmap()
                                .placeholder(R.drawable.image_place_holder)
                                .load(pic)
                                .transform(CornerRadiusTransform(imageView.context, r))
                                .into(imageView)
                    }
                }
            } else {
                // An empty string counts as no content, so it falls through to the fallback text.
                val content = card.post?.content?.takeIf { it.isNotEmpty() }
                val oneLine = content != null
                tvContent.apply {
                    // With content the text is jike_text_grey and vertically centered; the
                    // fallback text gets jike_grey and full centering.
                    setTextColor(context.color(if (oneLine) {
                        R.color.jike_text_grey
                    } else {
                        R.color.jike_grey
                    }))
                    gravity = if (oneLine) {
                        Gravity.CENTER_VERTICAL
                    } else {
                        Gravity.CENTER
                    }
                    text = content ?: "还没有动态"
                }
            }
        }
    }
}
