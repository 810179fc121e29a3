/*
 * A second-level page of a media picker that lets the user page through candidate pictures and
 * mark them up to a maximum count. isValidIntent seeds selectedUrls from the TalroLiaOption's
 * picked list, and this must happen before initViews reads extraOption. Each toggle updates the
 * check icon, posts a TalroLiaEvent carrying the picture URL, and refreshes the count label. Page
 * changes recompute the icon from selectedUrls. The confirm button selects the current picture
 * when it is not yet selected, posts TalroLiaEvent(true) and closes the page.
 */
package com.weltatix.jike.business.picture.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager.widget.ViewPager
import animation.ScaleAnimation
import animation.DecorationUtils
import app.common.BusManager
import app.delegate.createLazy
import com.weltatix.jike.business.picture.event.TalroLiaEvent
import app.media2.TalroLiaOption
import app.picture.binding.ImagePickDetailBinding
import app.shape.ShapeBackgrounds
import app.toast.ToastAlert
import app.util.StatusBarUtils
import app.util.StringResUtils
import app.util.ViewBinder
import app.util.setTintedImageResource
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import picture.PickSelectionListener
import view.takeIfVisible

/**
 * 媒体选择二级详情页
 */
class ImagePickDetailActivity : BasePictureActivity(), PickSelectionListener {
    private lateinit var extraOption: TalroLiaOption
    /**
     * Bound lazily to the first child of the content view. The !! throws if it is accessed before
     * the layout has been set.
     */
    private val binding by createLazy {
        ViewBinder.bind(ImagePickDetailBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }
    /**
     * Selection is keyed by picUrl, so pictures that share a URL also share a selected state.
     */
    private val selectedUrls = mutableListOf<String>()

    override fun getLayoutResId(): Int = R.layout.activity_image_pick_detail

    override val guideline: Guideline
        get() = binding.guideline

    override val viewPager: RgViewPager
        get() = binding.pager

    override fun initViews() {
        super.initViews()
        StatusBarUtils.applyToolbarInset(binding.headerLayout)

        DecorationUtils.setPressAnimation(confirmView, ScaleAnimation())
        DecorationUtils.setPressAnimation(checkView, ScaleAnimation())
        // The first icon state is for the picture at index picOption.mode.
        updateCheckIcon(isPositionSelected(picOption.mode))
        // selectedUrls was just seeded from picked, so both sizes match at this point.
        updateSelectedCount(extraOption.picked.size)
        bindListeners()
    }

    private val backView: View
        get() = binding.backButton
    private val checkView
        get() = binding.checkButton
    private val confirmView
        get() = binding.confirmText
    private val selectedCountView
        get() = binding.selectedText


    @SuppressLint("SetTextI18n")
    private fun updateSelectedCount(i: Int) {
        // The text changes only when takeIfVisible returns the view for the condition i > 0. For
        // example, with 2 picked and a maxCount of 9 the label reads "已选择（2 / 9）".
        selectedCountView.takeIfVisible { i > 0 }?.apply {
            text = "已选择（$i / ${extraOption.maxCount}）"
        }
    }

    private fun updateCheckIcon(z: Boolean) {
        checkView.run {
            if (z) {
                setTintedImageResource(R.drawable.ic_basic_checkmark_filled_t, R.color.bg_jikeYellow)
            } else {
                setTintedImageResource(R.drawable.ic_basic_checkmark_outline_t, R.color.solid_white_1)
            }
        }
    }

    private fun bindListeners() {
        backView.setOnClickListener { finishWithoutAnimation2() }
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow).withMaxShadowRadius().applyTo(confirmView)
        // Confirming selects the visible picture through the check handler, which still enforces
        // the limit. When that handler rejects the picture, the event is posted and the page
        // closes anyway.
        confirmView.setOnClickListener {
            if (!isPositionSelected(viewPager.currentItem)) {
                checkView.performClick()
            }
            BusManager.post(TalroLiaEvent(true))
            finish()
        }
        checkView.setOnClickListener {
            viewPager.currentItem.let { position ->
                val options = picOption.pictures[position]
                val url = options.picUrl
                val isSelected = isPositionSelected(position)
                // Only new selections are limited. With a maxCount of 9 and 9 URLs chosen, a tenth
                // shows the toast, but deselecting is always allowed.
                if (!isSelected && selectedUrls.size >= extraOption.maxCount) {
                    ToastAlert.showStyled(this, StringResUtils.getFormattedString(R.string.media_pick_max_count_check, extraOption.maxCount))
                    return@setOnClickListener
                }
                setPictureSelected(url, !isSelected)
                updateSelectedCount(selectedUrls.size)
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                updateCheckIcon(isPositionSelected(i))
            }
        })

    }

    /**
     * Throws when the position is outside picOption.pictures.
     */
    private fun isPositionSelected(position: Int): Boolean {
        return selectedUrls.contains(picOption.pictures[position].picUrl)
    }

    private fun setPictureSelected(path: String, z: Boolean) {
        updateCheckIcon(z)
        // The same event is posted for both select and deselect, so receivers get only the path
        // and must track the toggle themselves. It is posted before selectedUrls changes.
        BusManager.post(TalroLiaEvent(path))
        if (z) {
            selectedUrls.add(path)
        } else {
            selectedUrls.remove(path)
        }
    }

    /**
     * Skips the base shrink animation and always closes with the fade-zoom.
     */
    override fun finish() {
        finishWithFadeZoom()
    }

    override fun isValidIntent(intent: Intent): Boolean {
        return if (super.isValidIntent(intent)) {
            // A picture option without a TalroLiaOption extra is rejected, and the page closes.
            picOption.extra?.let {
                extraOption = it
                selectedUrls.addAll(extraOption.picked)
                true
            } ?: let {
                finishWithoutAnimation2()
                false
            }

        } else {
            false
        }
    }
}
