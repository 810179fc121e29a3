/*
 * Footer row for quietly mentioning users. In whisper mode it shows how many users are picked and
 * opens the picker; otherwise it shows a sponsor icon and opens the sponsor detail page. The
 * picker helper is created lazily, and its result rebinds this row and is passed on to
 * usersCallback. A radius of half the height gives the row rounded ends.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ui.binding.FooterBinding
import com.weltatix.jike.R
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import app.limit.AppConfig
import route.Navigator
import app.shape.ShapeBackgrounds
import app.theme.resolveColor
import app.util.setTintedImageResource
import whisper.WhisperUsersPickerHelper

class WhisperUsersPickerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val binding = FooterBinding.inflate(LayoutInflater.from(context), this)
    private val whisperUsersPickerHelper by lazy {
        // Reads isWhisperMode when the picker returns, so the rebind keeps the mode from the last
        // bindUsers call.
        WhisperUsersPickerHelper(context) {
            bindUsers(it, isWhisperMode)
            usersCallback.invoke(it)
        }
    }

    private var isWhisperMode = false
    /**
     * A no-op default, so the helper's callback can invoke it before any caller sets one.
     */
    private var usersCallback: (List<String>) -> Unit = {}

    fun setUsersCallback(action: (List<String>) -> Unit) {
        usersCallback = action
    }

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.white)
            .withMaxShadowRadius()
            .applyTo(binding.root)
    }

    @SuppressLint("SetTextI18n")
    fun bindUsers(data: List<String>, isWhisperMode: Boolean) {
        this.isWhisperMode = isWhisperMode
        whisperUsersPickerHelper.updateIds(data)
        binding.apply {
            // Orange is the default and is replaced only for a non-empty whisper list. For
            // example, three ids show "悄悄提醒3人" in text_black, while an empty list keeps the orange
            // label with a gray icon.
            labelText.setTextColor(context.resolveColor(R.color.orange))
            val normalColor = R.color.gray
            if (isWhisperMode) {
                if (data.isEmpty()) {
                    labelText.text = "悄悄提醒"
                    iconView.setTintedImageResource(R.drawable.ic_persion_add_24, normalColor)
                } else {
                    labelText.text = "悄悄提醒${data.size}人"
                    labelText.setTextColor(context.resolveColor(R.color.text_black))
                    iconView.setTintedImageResource(R.drawable.ic_persion_add_24, R.color.text_black)
                }
                // The click listener is replaced on every bind, so it always follows the latest
                // mode.
                setOnClickListener {
                    whisperUsersPickerHelper.openPicker()
                }
            } else {
                iconView.setTintedImageResource(R.drawable.ic_sponsor_24, normalColor)
                labelText.text = "悄悄提醒"
                setOnClickListener {
                    Navigator.openUrl(context, AppConfig.get().base.pageUrls.sponsorDetail)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, h = 48 gives a radius of 24, which makes both ends fully round.
        maskRadius = h.toFloat() / 2
    }
}
