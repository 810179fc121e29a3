/*
 * Shows a preview card for a link being attached to a post. resolveLink adds a scheme if needed,
 * shows a loading state and asks RxOriginalPost.resolveLink for metadata. setData then puts the
 * title, picture and media icon on the card. Clicking the card opens the stored URL, and the
 * delete button cancels any pending lookup, clears linkInfo and hides the view. Callers learn of
 * changes through three optional callbacks: one for card clicks, one for the loading flag, and one
 * for the link info, which gets null on delete.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.c.PatternUtils
import com.weltatix.jike.c.bindView
import com.weltatix.jike.core.night.NightModeSupport
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.openUrl
import com.weltatix.jike.ktx.common.applyStyleable
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ktx.common.takeIfVisible
import com.weltatix.jike.model.api.RxOriginalPost
import com.weltatix.jike.view.widget.GradualRelativeLayout
import com.weltatix.jike.widget.view.shimmer.ShimmerFrameLayout
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip

/**
 * Only one link is tracked at a time: each new resolveLink and each delete disposes the previous
 * request before touching linkInfo.
 */
class LinkReferLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GradualRelativeLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.iv_delete)
    lateinit var ivDelete: View
    @BindView(R.id.iv_media)
    lateinit var ivMedia: ImageView
    @BindView(R.id.iv_pic)
    lateinit var ivPic: ImageView
    @BindView(R.id.lay_shimmer)
    lateinit var layShimmer: ShimmerFrameLayout
    @BindView(R.id.tv_info)
    lateinit var tvInfo: TextView

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.layout_link_refer, this)
        // Hosts that implement NightModeSupport get a different background gray than other hosts.
        setNightCallback {
            setBackgroundColor(context.getColorCompat(if (context is NightModeSupport) R.color.background_gray else R.color.jike_background_gray))
        }
        // The layout editor only shows the inflated layout, so view binding and click
        // subscriptions are skipped there.
        if (isInEditMode) {
            return
        }
        ButterKnife.bind(this)

        applyStyleable(attrs, R.styleable.LinkReferLayout) {
            // 第一个属性：隐藏删除按钮
            if (getBoolean(0, false)) {
                // Attribute index 0 hides the delete button, and the title's right margin becomes
                // 10dp to use the space the icon left.
                ivDelete.visibility = View.GONE
                (tvInfo.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = context.dip(10)
            }
        }

        // 打开链接的详情
        RxView.clicks(this)
                .filter { !linkInfo?.linkUrl.isNullOrEmpty() }
                .subscribe {
                    // The filter above ensures linkUrl is non-empty, so the !! cannot throw.
                    // Clicks while loading are dropped because linkInfo is null then.
                    openUrl(context, linkInfo!!.linkUrl)
                    clickListener?.invoke()
                }

        // 删除
        RxView.clicks(ivDelete)
                .doOnNext {
                    // Disposing first stops a lookup that is still in flight from calling setData
                    // and filling the card again after it was cleared.
                    disposable?.dispose()
                    linkInfo = null
                    setLoadingState(false)
                    // Listeners get null to mean the link was removed.
                    notifyLinkInfoListener(null)
                    visibility = View.GONE
                }
                .subscribe()

        if (context is NightModeSupport) {
            tvInfo.setTextColor(context.getColorCompat(R.color.text_dark_gray))
        }
    }


    private var clickListener: (() -> Unit)? = null

    fun setClickListener(listener: () -> Unit) {
        this.clickListener = listener
    }


    private var disposable: Disposable? = null

    /**
     * 开始解析链接
     */
    fun resolveLink(link: String) {
        // Cancelling the earlier lookup stops a slow response for a previous link from overwriting
        // this one.
        disposable?.dispose()
        linkInfo = null
        setLoadingState(true)
        ivPic.setImageResource(R.drawable.placeholder_resolve_link)

        val linkUrl = if (!PatternUtils.SCHEME_PATTERN.matcher(link).find()) "http://$link" else link

        // The listener gets the URL at once, in a LinkInfo that carries only linkUrl, before any
        // metadata arrives.
        linkInfoListener?.invoke(LinkInfo().apply { this.linkUrl = linkUrl })

        val info = RxOriginalPost.resolveLink(linkUrl)
                .onErrorReturn {
                    LinkInfo().apply {
                        this.linkUrl = linkUrl
                        title = this.linkUrl
                    }
                }
                .doOnNext {
                    setData(it)
                }
                .doFinally {
                    // doFinally runs on success, after the error fallback and on disposal, so the
                    // loading state ends in every case.
                    setLoadingState(false)
                }

        // The handle is kept so that the next resolveLink or a delete can cancel this request.
        disposable = bindView(info, this)
                .subscribe()

        if (visibility != VISIBLE) {
            visibility = VISIBLE
        }
    }

    private fun setLoadingState(loading: Boolean) {
        // Loading text uses text_16 and resolved titles use text_14. The size is given in pixels
        // because dimen returns pixels.
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimen(if (loading) R.dimen.text_16 else R.dimen.text_14).toFloat())
        if (loading) {
            tvInfo.text = "正在解析链接..."
            layShimmer.b()
        } else {
            layShimmer.c()
        }

        // The callback gets the loading flag, not the view's visibility. It is true when a lookup
        // starts and false when it ends or the card is deleted.
        visibilityListener?.invoke(loading)
    }


    private var visibilityListener: ((Boolean) -> Unit)? = null

    fun setVisibilityListener(listener: (Boolean) -> Unit) {
        this.visibilityListener = listener
    }


    private fun loadImage(url: String) {
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.placeholder_resolve_link)
                .into(ivPic)
    }

    /**
     * Null while a lookup is running and after a delete. The setter is private, so outside code
     * changes the value through setData.
     */
    var linkInfo: LinkInfo? = null
        private set

    fun setData(linkInfo: LinkInfo) {
        this.linkInfo = linkInfo
        tvInfo.text = linkInfo.title
        loadImage(linkInfo.pictureUrl)
        // takeIfVisible gets the video-or-audio check and decides whether ivMedia is returned.
        // Only then is an icon set, and the video icon wins when both checks hold.
        ivMedia.takeIfVisible { linkInfo.isVideo() || linkInfo.isAudio() }?.setImageResource(if (linkInfo.isVideo()) R.drawable.ic_personaltab_activity_video_play else R.drawable.ic_personaltab_activity_audio_play)
        notifyLinkInfoListener(linkInfo)
    }

    fun clearLink() {
        // Clearing goes through the delete button's click handler, so it does the same dispose,
        // reset and hide steps.
        ivDelete.performClick()
    }


    private var linkInfoListener: ((LinkInfo?) -> Unit)? = null
    fun setLinkInfoListener(listener: (LinkInfo?) -> Unit) {
        this.linkInfoListener = listener
        // A listener attached after a link was already resolved gets the current info right away.
        linkInfo?.let { notifyLinkInfoListener(it) }
    }

    private fun notifyLinkInfoListener(linkInfo: LinkInfo?) {
        linkInfoListener?.invoke(linkInfo)
    }
}
