/*
 * Fills an audio card inside an already inflated view. ButterKnife binds the four views at
 * construction, and bindData writes the title and author. buildLoaders hands back two deferred
 * image loads, the picture first and the background second, and both draw the same thumbnail
 * address. Nothing loads until a caller invokes a loader with its completion callback, so the
 * caller decides when images start and can count the callbacks to learn when both are done.
 */
package com.weltatix.jike.bu.sso.share.wmp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R2
import com.weltatix.jike.bu.main.ui.topicdetail.CornerRadiusTransformation
import com.weltatix.jike.library.data.server.meta.Audio
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.widget.transform.CornerRadiusTransform
import io.belvinor.android.sdk.ktx.res.dp

class AudioContentPresenter(view: View, private val audio: Audio) {

    @BindView(R2.id.iv_bg)
    lateinit var ivBg: ImageView
    @BindView(R2.id.iv_pic)
    lateinit var ivPic: ImageView
    @BindView(R2.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R2.id.tv_author)
    lateinit var tvAuthor: TextView

    init {
        // This must run before any view field is read, because a lateinit property throws until it
        // is assigned.
        butterknife.ButterKnife.bind(this, view)
    }

    // Each loader starts one image load and invokes the given callback once it finishes.
    fun buildLoaders(): List<(() -> Unit) -> Unit> {
        return listOf(
            {
                loadPic(it)
            },
            {
                loadBg(it)
            }
        )
    }

    private fun loadBg(callback: () -> Unit) {
        // The background uses the same thumbnail as the picture but rounds it with
        // CornerRadiusTransformation, not the context-based transform used for the picture.
        GlideRequests.with(ivBg)
            .asBitmap()
            .load(audio.thumbnailPicUrl())
            .transform(CornerRadiusTransformation(8))
            .listener(ImageLoadListener { callback() })
            .into(ivBg)
    }

    private fun loadPic(callback: () -> Unit) {
        GlideRequests.with(ivPic)
            .asBitmap()
            .load(audio.thumbnailPicUrl())
            .dontAnimate()
            .transform(CornerRadiusTransform(ivPic.context, ivPic.context.dp(6.0f).toFloat()))
            .listener(ImageLoadListener { callback() })
            .into(ivPic)
    }

    fun bindData() {
        tvTitle.text = audio.title
        tvAuthor.text = audio.author
    }


}
