/*
 * Builds a keyword input row for the filter settings, whose texts, visible parts and submit target
 * depend on the type string passed in. The confirm button (titleView) reads the input. On the
 * first submission ever, tracked by a stored preference, it asks for confirmation before calling
 * the filter API; later submissions go straight through. On success the input is cleared and the
 * caller's callback receives the new FilterWord. The caller shows or hides the hint through
 * keywordListVisible.
 */
package com.weltatix.jike.business.setting.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.WordFilterApi
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.filter.FilterWord
import ui.binding.SearchInputBinding
import app.dialog.DialogBuilder2
import app.dialog.DialogUtil
import app.rxlifecycle.PreferenceProperty
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import app.theme.getColor
import app.toast.ToastAlert

class KeywordFilterView(
    private val context: Context,
    private val type: String,
    private val addFilterSuccess: (FilterWord) -> Unit
) {
    private val binding = SearchInputBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
    /**
     * Persisted flag that starts true. It is cleared before the dialog appears, so dismissing that
     * dialog still uses up the one-time confirmation.
     */
    private var addKeywordFilterFirstTime: Boolean by PreferenceProperty("add_keyword_filter_first_time", true)
    private val titleText by lazy {
        if (type == "type_Permanent") {
            context.getString(R.string.forever_keyword_filter)
        } else {
            context.getString(R.string.temporary_keyword_filter)
        }
    }

    init {
        binding.init()
    }

    val root: ConstraintLayout = binding.root

    var keywordListVisible = false
        set(value) {
            field = value
            val visibility = if (keywordListVisible) View.VISIBLE else View.GONE
            binding.hintView.visibility = visibility
        }

    private fun submitKeyword(keyword: String) {
        // Keywords longer than 20 characters are refused with a toast before any request, so a
        // 21-character entry never reaches the API.
        if (keyword.length > 20) {
            ToastAlert.showStyled(context, "")
            return
        }
        // Only "type_expired" and "type_Permanent" send a request. Any other type, such as
        // "type_invalid", drops the keyword with no request.
        if (type == "type_expired") {
            WordFilterApi.addTemporaryWord(keyword).doOnSuccess {
                onExpiredWordAdded(it)
            }.subscribe({}, {})
        } else if (type == "type_Permanent") {
            WordFilterApi.addPermanentWord(keyword).doOnSuccess {
                onPermanentWordAdded(it)
            }.subscribe({}, {})
        }

    }

    private fun onExpiredWordAdded(word: FilterWord) {
        binding.input.setText("")
        addFilterSuccess(word)
    }

    private fun onPermanentWordAdded(word: FilterWord) {
        binding.input.setText("")
        addFilterSuccess(word)
    }

    private fun SearchInputBinding.init() {
        hintView.text = if (type == "type_invalid") {
            context.getString(R.string.you_have_not_add_keywords)
        } else {
            context.getString(R.string.you_have_not_add_keywords_this_type)
        }
        // The invalid type hides the input container and counter, which leaves only the hint text.
        container.visibility = if (type == "type_invalid") View.GONE else View.VISIBLE
        counterView.visibility = if (type == "type_invalid") View.GONE else View.VISIBLE
        counterView.text = titleText
        input.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The keyboard's Done action reuses the button's click path, so the empty check
                // and the first-time confirmation still apply.
                titleView.performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        input.afterTextChangeEvents()
            .map { it.editable.toString() }
            .map { editable ->
                titleView.setTextColor(if (editable.isEmpty()) getColor(context, R.color.info_flow_word_input_gray) else getColor(context, R.color.jike_theme))
                editable
            }
            .subscribe()
        titleView.setOnClickListener {
            val keyword = input.text.toString()
            // Empty input does nothing: no dialog, no request, and the first-time flag stays set.
            if (keyword.isEmpty()) {
                return@setOnClickListener
            }
            if (addKeywordFilterFirstTime) {
                addKeywordFilterFirstTime = false
                showConfirmDialog { submitKeyword(keyword) }
            } else {
                submitKeyword(keyword)
            }
        }
    }

    private fun showConfirmDialog(block: () -> Unit) {
        val dialog = DialogBuilder2.newBuilder(context)
            .title("确认添加过滤词？")
            .message("将关键词添加到过滤规则之后，将不会在动态页和发现页看到包含过滤词的动态内容。但在个人主页和搜索中仍然可见。")
            .positiveText("确定")
            .negativeText("")
            .positiveCallback {
                block()
            }
            .build()
        DialogUtil.showOptionDialog(dialog)
    }

    companion object
}
