/*
 * Shows a preview card for a link: resolveLink turns a raw string into a URL, shows a shimmer with
 * a parsing message, and asks LinkInfoResolver for its LinkInfo. The resolved or fallback info
 * goes through setData, which fills the title, picture and media badge and reports the info to the
 * info listener. setLoading keeps the text size, the shimmer and the loading listener in step, and
 * the delete path disposes the pending job, clears the state and hides the card. Only one
 * resolution is live at a time, because each new request or delete disposes the previous one.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ui.binding.ShimmerPlaceholderBinding
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import com.weltatix.jike.library.widget.view.shimmer.ShimmerFrameLayout
import app.post.compose.LinkInfoResolver
import app.image2.ImageLoader
import io.reactivex.disposables.Disposable
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindObservableToView
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPixels
import app.theme.dipToPx
import app.theme.getDimen
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.util.ClipboardHelper
import app.util.ViewBinder

class LinkReferLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(ShimmerPlaceholderBinding::class.java, this.context, this, true)
    private val ivPic: ImageView get() = binding.avatarImage
    private val ivDelete: View get() = binding.coverImage
    private val ivMedia: ImageView get() = binding.badgeImage
    private val tvInfo: TextView get() = binding.titleText
    private val layShimmer: ShimmerFrameLayout get() = binding.shimmerLayout
    /**
     * Holds the pending resolution so a new request or a delete can cancel it before it calls
     * setData with a stale result.
     */
    private var resolveJob: Disposable? = null

    private var loadingListener: ((loading: Boolean) -> Unit)? = null
    private var infoListener: ((linkInfo: LinkInfo?) -> Unit)? = null
    var linkInfo: LinkInfo? = null
        private set

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        ShapeBackgrounds.fillBuilderWithColor(R.color.colorBackgroundNested)
                .withShadowRadius(4f)
                .applyTo(this)
        maskRadius = dipFloatToPixels(context, 4f)

        useAttrs(attrs, R.styleable.LinkReferLayout) {
            // In editable mode the delete view is hidden and the title gets a 10dp right margin in
            // its place.
            if (getBoolean(R.styleable.LinkReferLayout_lr_editable, false)) {
                ivDelete.visibility = View.GONE
                (tvInfo.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = context.dipToPx(10)
            }
        }

        ivDelete.setOnClickListener { onDeleteClick(it) }
    }

    private fun onDeleteClick(view: View?) {
        resolveJob?.dispose()
        linkInfo = null
        setLoading(false)
        notifyInfoListener(null)
        visibility = View.GONE
    }

    fun dismiss() {
        // Goes through the click listener, so dismissing does the same cleanup as a tap on
        // ivDelete.
        ivDelete.performClick()
    }

    fun setInfoListener(listener: (linkInfo: LinkInfo?) -> Unit) {
        infoListener = listener
        // A listener set after data has arrived gets the current info at once. If linkInfo is
        // still null, nothing is sent.
        linkInfo?.let { notifyInfoListener(it) }
    }

    fun setLoadingListener(listener: (Boolean) -> Unit) {
        loadingListener = listener
    }

    /**
     * Called for data set from outside and for every resolved result. The listener hears about
     * each call, even if the info has not changed.
     */
    fun setData(linkInfo: LinkInfo) {
        this.linkInfo = linkInfo
        tvInfo.text = linkInfo.title
        loadPicture(linkInfo.pictureUrl)
        ivMedia.visibility = if (linkInfo.isVideo() || linkInfo.isAudio()) View.VISIBLE else View.GONE
        notifyInfoListener(linkInfo)
    }

    fun resolveLink(link: String) {
        resolveJob?.dispose()
        // Clears the old info so a listener added during resolution is not handed the previous
        // link.
        linkInfo = null
        setLoading(true)
        ivPic.setImageResource(R.drawable.ic_avatar_placeholder_18)
        val finalLink = if (!ClipboardHelper.urlPattern().matcher(link).find()) "http://${link}" else link
        // 首先显示 url 链接信息
        infoListener?.invoke(LinkInfo().apply { this.linkUrl = finalLink })
        // Errors become a fallback info, so setData still runs and the card shows the URL.
        // doFinally ends the loading state on completion, on error or on dispose, and the view
        // binding ties the stream to this view's lifecycle.
        resolveJob = LinkInfoResolver.resolveLinkInfo(context, finalLink)
                .onErrorReturn { buildFallbackInfo(finalLink, it) }
                .doOnNext(::onInfoResolved)
                .doFinally(::onResolveFinished)
                .bindObservableToView(this)
                .subscribe()
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Uses the URL as both link and title, so the card shows the raw address when resolution
     * fails.
     */
    private fun buildFallbackInfo(finalLink: String, throwable: Throwable): LinkInfo {
        return LinkInfo().apply {
            linkUrl = finalLink
            title = finalLink
        }
    }

    private fun onInfoResolved(info: LinkInfo) {
        setData(info)
    }

    private fun onResolveFinished() {
        setLoading(false)
    }

    private fun loadPicture(url: String?) {
        ImageLoader.forView(this)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.ic_avatar_placeholder_18)
                .into(ivPic)
    }

    private fun notifyInfoListener(info: LinkInfo?) {
        infoListener?.invoke(info)
    }

    private fun setLoading(loading: Boolean) {
        // Loading uses the 14 dimen for the message and the resolved state uses the 12 dimen for
        // the title.
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimen(if (loading) R.dimen.ls_text_14 else R.dimen.ls_text_12).toFloat())
        if (loading) {
            tvInfo.text = "正在解析链接..."
            layShimmer.startShimmer()
        } else {
            layShimmer.stopShimmerOnLayout()
        }
        loadingListener?.invoke(loading)
    }
}
