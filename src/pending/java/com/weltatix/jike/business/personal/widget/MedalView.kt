/*
 * Shows a medal image with an optional small circular badge at its lower right. Both images are
 * loaded from a Medal's URLs, and the medal opens medal.url when tapped. The medal size can come
 * from the first styleable attribute or from setMedalSize, which scales the badge size and margins
 * from it. Views are bound in the constructor, so setData and setMedalSize rely on that binding
 * having run.
 */
package com.weltatix.jike.business.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaRelativeLayout
import com.weltatix.jike.library.data.server.meta.user.Medal
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.getCompatColor
import com.weltatix.jike.ktx.common.viewIf
import com.weltatix.jike.ktx.common.withStyledAttributes
import com.weltatix.jike.widget.effect.AlphaAnimationListener
import com.weltatix.jike.widget.effect.TrackingHelper
import com.weltatix.jike.widget.transform.CircleBadgeTransform

class MedalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaRelativeLayout(context, attrs, defStyleAttr) {

    @BindView
    lateinit var ivMedalPic: ImageView
    @BindView
    lateinit var ivTopicPic: ImageView
    private var medalSize = 0

    init {
        View.inflate(context, R.layout.medal_view, this)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // In the layout editor the method returns before binding, so the lateinit image views stay
        // unset there.
        if (isInEditMode) return
        ButterKnife.bind(this)

        withStyledAttributes(attrs, R.styleable.MedalView) {
            medalSize = getDimensionPixelSize(0, medalSize)
        }
        // A size of zero or less leaves the layout's own dimensions untouched.
        if (medalSize > 0) setMedalSize(medalSize)
    }

    fun setData(medal: Medal) {
        // Clickability and the alpha press feedback both follow whether a target URL exists.
        isClickable = !medal.url.isNullOrEmpty()
        if (!medal.url.isNullOrEmpty()) {
            TrackingHelper.track(this, AlphaAnimationListener())
        } else {
            TrackingHelper.track(this)
        }
        // Without a picture URL, a placeholder is shown and no click handler or badge is set up.
        if (medal.picUrl.isNullOrEmpty()) {
            ivMedalPic.setImageResource(R.drawable.illustration_detail_of_medal_none)
        } else {
            RxView.clicks(this)
                    .subscribe { Navigator.openUrl(context, medal.url) }
            GlideRequests.with(context)
                    .load(medal.picUrl)
                    .into(ivMedalPic)

            // The badge load runs only when viewIf hands back the view, which requires a non-empty
            // badge URL.
            viewIf(ivTopicPic) {
                !medal.badgePicUrl.isNullOrEmpty()
            }?.let {
                GlideRequests.with(context).asBitmap().load(medal.badgePicUrl)
                        .transform(CircleBadgeTransform(context, medalSize/34, context.getCompatColor(R.color.pale_orange)))
                        .into(it)
            }
        }
    }

    /**
     * The medal gets only a new width, while the badge is a third of the size. For example, size
     * 90 gives a 30x30 badge with a 15px right margin and a 9px bottom margin.
     */
    fun setMedalSize(size: Int) {
        medalSize = size
        (ivMedalPic.layoutParams as RelativeLayout.LayoutParams).let {
            it.width = size
            ivMedalPic.layoutParams = it
        }
        val ratioSize = size / 3f
        (ivTopicPic.layoutParams as RelativeLayout.LayoutParams).let {
            it.rightMargin = (size / 6f).toInt()
            it.bottomMargin = (size / 10f).toInt()
            it.width = ratioSize.toInt()
            it.height = ratioSize.toInt()
            ivTopicPic.layoutParams = it
        }
    }

}
