/*
 * Fills an audio share card's title and author text and builds two image-loading tasks for it,
 * each a function that takes a completion callback. The given view is bound by ButterKnife in the
 * constructor, so bindText and createTasks work on that same view and only after construction. One
 * task loads the audio thumbnail into ivPic through a blur transform. The other loads the same
 * thumbnail as a bitmap, passes it through ApiUtils.compressImage, and puts the result into ivBg.
 */
package com.weltatix.jike.business.sso.share.wmp

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Audio
import com.weltatix.jike.glide.request.BitmapImageViewTarget
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.model.api.ApiUtils
import com.weltatix.jike.widget.transformation.BlurTransform
import io.reactivex.Single
import org.jetbrains.anko.dip

class AudioContentPresenter(view: View, private val audio: Audio) {

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_author)
    lateinit var tvAuthor: TextView
    @BindView(R.id.iv_pic)
    lateinit var ivPic: ImageView
    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView

    init {
        ButterKnife.bind(this, view)
    }

    fun bindText() {
        tvTitle.text = audio.title
        tvAuthor.text = audio.author
    }

    /**
     * Nothing loads here. Each lambda starts its request only when it is invoked with its onFinish
     * callback, so the caller decides when to run the tasks and how to wait for them.
     */
    fun createTasks(): List<((() -> Unit) -> Unit)> {
        return listOf(
                {
                    // The blur transform gets 6dp, converted to whole pixels by Anko's dip and
                    // then to Float. At density 2.0 that is 12f, and at 1.5 it is 9f.
                    onFinish ->
                    GlideRequests.with(ivPic.context)
                            .asBitmap()
                            .load(audio.thumbnailPicUrl())
                            .centerCrop()
                            .transform(BlurTransform(ivPic.context, ivPic.context.dip(6f).toFloat()))
                            .listener(IllustrationRequestListener(onFinish))
                            .into(ivPic)
                },
                {
                    // Wraps Glide's callback-based load in a Single, so that compression and
                    // display below happen only after a bitmap has arrived.
                    onFinish ->
                    Single.create<Bitmap> {
                        emitter ->
                        GlideRequests.with(ivBg.context)
                                .asBitmap()
                                .load(audio.thumbnailPicUrl())
                                .into(
                                        object : BitmapImageViewTarget(ivBg) {
                                            // The bitmap goes to the emitter without calling
                                            // super. ivBg receives an image only in doOnNext,
                                            // after compression.
                                            override fun setResource(bmp: Bitmap) {
                                                emitter.onSuccess(bmp)
                                            }

                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                super.onLoadFailed(errorDrawable)
                                                // A failed load becomes an error signal, which
                                                // reaches doOnError so the callback still runs.
                                                emitter.onError(RuntimeException("Background image load failed"))
                                            }
                                        })
                    }
                            .toObservable()
                            .flatMap { ApiUtils.compressImage(it, 8) }
                            .doOnNext {
                                ivBg.setImageBitmap(it)
                                // onFinish runs here on success and in doOnError on failure. The
                                // empty subscribe handlers absorb the error, so RxJava does not
                                // report it as unhandled.
                                onFinish()
                            }
                            .doOnError { onFinish() }
                            .subscribe({}, {})
                }
        )
    }
}
