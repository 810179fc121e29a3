/*
 * Shows an editable list of keyword cells with an add row, a counted title and a hidden text
 * input. setup fills the list and stores the confirm callback. Tapping the add row opens the
 * input, and tapping the input's title passes its text to that callback. onEvent closes the input
 * and appends the new keyword. The items list and the cells in binding.row stay in the same order,
 * and removal depends on that.
 */
package com.weltatix.jike.bu.care

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import care.CareEventListener
import care.CareKeyword
import com.weltatix.jike.R
import ui.binding.CommentInputBinding
import ui.binding.ImageLayerBinding
import databinding.ViewCareKeywordFilterBinding
import emojitext.CharSizeConfig
import emojitext.MaxLengthFilter
import app.shape.ShapeBackgrounds
import com.jakewharton.rxbinding2.widget.RxTextView
import app.theme.dipToPx
import app.toast.ToastAlert
import app.util.KeyboardUtils
import app.util.ViewBinder

class CareKeywordFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CareEventListener {
    /**
     * Inflated and attached while the view is constructed, so binding.row and binding.layAdd exist
     * before init runs.
     */
    private val binding = ViewBinder.inflate(ViewCareKeywordFilterBinding::class.java, context, this, true)
    /**
     * Bound lazily onto the actions child; its root's visibility marks whether the input is open.
     */
    private val inputViewBinding by lazy { ViewBinder.bind(CommentInputBinding::class.java, binding.actions) }
    private val items = ArrayList<CareKeyword>()

    private var confirmCallback: ((text: String) -> Unit)? = null

    /**
     * Limit for the add row; setup replaces it only when given a non-null value.
     */
    private var maxCount = 20

    init {

        // Styling and listeners are skipped in the layout editor preview.
        if (!isInEditMode) {
            ShapeBackgrounds.strokeBuilderWithColor(R.color.clr_dk_lv_1)
                .withStrokeWidth(1f)
                .withCornerRadius(8f)
                .applyTo(this)

            ShapeBackgrounds.strokeBuilderWithColor(R.color.clr_dk_lv_1)
                .withStrokeWidth(0.5f)
                .applyTo(binding.layAdd)

            binding.layAdd.setOnClickListener { onAddButtonClick(context) }

            initInputView()
        }
    }

    /**
     * Appends to items and to row together, so both keep the same order.
     */
    override fun onEvent(data: CareKeyword) {
        inputViewBinding.root.isVisible = false
        items.add(data)
        binding.row.addView(createKeywordCell(data))
        updateTitle()
    }

    /**
     * A null items list keeps the current list and cells, and a non-null one replaces both.
     * updateTitle runs after maxCount is set, so the count shows the new limit.
     */
    fun setup(max: Int?, items: List<CareKeyword>?, onConfirmAction: (text: String) -> Unit) {
        max?.also { maxCount = it }

        items?.also {
            this.items.clear()
            binding.row.removeAllViews()
            this.items.addAll(it)

            it.forEach { item ->
                binding.row.addView(createKeywordCell(item))
            }
        }

        updateTitle()

        confirmCallback = onConfirmAction
    }


    override val data: List<String>
        get() = items.map { it.keyword }

    /**
     * Does nothing while the input is already open. At 20 of 20 it shows a toast instead of
     * opening. Focus is posted so it runs after the visibility change.
     */
    private fun onAddButtonClick(context: Context) {
        if (inputViewBinding.root.isVisible) return

        if (items.size >= maxCount) {
            ToastAlert.showStyled(context, "已达到添加上限")
            return
        }

        inputViewBinding.root.isVisible = true
        inputViewBinding.input.setText("")
        post { requestInputFocus() }
    }


    private fun requestInputFocus() {
        KeyboardUtils.showKeyboardDelayed(inputViewBinding.input)
    }

    private fun initInputView() {
        with(inputViewBinding) {
            ShapeBackgrounds.fillBuilderWithColor(R.color.clr_white)
                .withShadowRadius(8f)
                .applyTo(root)

            val wordMaxCount = 30
            with(input) {
                // Length limit first, then line breaks are turned into spaces
                filters = filters.plus(
                    MaxLengthFilter(
                        wordMaxCount,
                        CharSizeConfig(1, 1, 1),
                    )
                ).plus(InputFilter { source, start, end, dest, dstart, dend ->
                    source.toString().replace("\n", " ")
                })

                // Consumes only hardware Enter key events; IME actions with a null event are not
                // consumed.
                setOnEditorActionListener { v, actionId, event -> event?.keyCode == KeyEvent.KEYCODE_ENTER }

                RxTextView.textChanges(this)
                    .subscribe {
                        countText.text = "${input.text.length}/$wordMaxCount"
                    }
            }
            // Confirms the typed text; before setup sets a callback, the tap does nothing.
            titleText.setOnClickListener {
                confirmCallback?.invoke(input.text.toString())
            }
        }
    }

    private fun createKeywordCell(data: CareKeyword): View {
        return ImageLayerBinding.inflate(LayoutInflater.from(context)).apply {

            ShapeBackgrounds.strokeBuilderWithColor(R.color.clr_dk_lv_1)
                .withStrokeWidth(0.5f)
                .withCornerRadius(8f)
                .applyTo(root)

            ShapeBackgrounds.applyCircle(imageView, R.color.clr_dk_1)

            labelText.text = data.text

            layer.setOnClickListener { onKeywordCellClick(data) }
            root.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                topMargin = dipToPx(context, 10)
            }
        }.root
    }

    private fun onKeywordCellClick(data: CareKeyword) {
        // Looks the keyword up by equality and removes the same index from items and from the
        // row's children; with duplicate keywords the first match goes.
        val index = items.indexOf(data)
        items.removeAt(index)
        binding.row.removeViewAt(index)
        updateTitle()
    }

    /**
     * With 3 items and maxCount 20 the label gets the suffix (3/20); with no items it shows the
     * bare text.
     */
    private fun updateTitle() {
        val hasItems = items.isNotEmpty()
        binding.label.text = buildString {
            append("特定关键词")
            if (hasItems) {
                append(" (${items.size}/$maxCount)")
            }
        }

    }
}
