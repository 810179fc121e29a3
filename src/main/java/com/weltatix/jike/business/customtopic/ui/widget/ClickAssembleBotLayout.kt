/*
 * Shows a robot illustration with a title, sized to fit whatever space it is given. The
 * illustration is loaded remotely once, at construction, after the views are bound. On each size
 * change, a DimenScaler is built from the two design dimensions and the actual width and height.
 * Its scale results then replace the root's width, height and top margin and the title's margins.
 * setTitle only forwards the text to the title view.
 */
package com.weltatix.jike.business.customtopic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.GlobalImages

class ClickAssembleBotLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : DaFrameLayout(context, attrs, defStyleAttr) {

    @BindView
    lateinit var layRoot: View

    @BindView
    lateinit var ivPic: ImageView

    @BindView
    lateinit var tvTitle: TextView

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_click_assemble_bot, this)
        // Binding must come before the image load and before any size change, because both use the
        // bound views.
        ButterKnife.bind(this)
        GlideApp.with(context)
                .load(GlobalImages.url("illustration_robot_dot_frame"))
                .into(ivPic)
    }

    fun setTitle(title: String) {
        this.tvTitle.text = title
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs whenever the view's size changes, so the scaled sizes follow the current container.
        updateSize(w, h)
    }

    private fun updateSize(width: Int, height: Int) {
        // A zero height, for example in a pass where nothing has been measured yet, leaves the
        // previous params untouched.
        if (height <= 0) {
            return
        }

        // Every value below is computed by this one scaler from the view's current width and
        // height.
        val scaler = DimenScaler(R.dimen.click_assemble_bot_width, R.dimen.click_assemble_bot_height, width, height)
        // Both casts require the parents to supply MarginLayoutParams; any other type throws
        // ClassCastException.
        val layoutParams = layRoot.layoutParams as MarginLayoutParams
        val ltp = tvTitle.layoutParams as MarginLayoutParams

        layoutParams.width = scaler.scale(R.dimen.click_assemble_bot_width)
        layoutParams.height = scaler.scale(R.dimen.click_assemble_bot_height)
        layoutParams.topMargin = scaler.scale(R.dimen.click_assemble_bot_top_margin)

        ltp.rightMargin = scaler.scale(R.dimen.click_assemble_bot_title_margin)
        // The chained assignment gives the right, top and left margins the same scaled value; the
        // bottom margin is not changed.
        ltp.topMargin = ltp.rightMargin
        ltp.leftMargin = ltp.topMargin

        // The params are changed in place, so this request queues the extra layout pass that
        // applies them.
        requestLayout()
    }
}
