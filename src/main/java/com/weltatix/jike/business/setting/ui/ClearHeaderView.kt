/*
 * Builds a header for the word-filter list whose content depends on type. "type_expired" shows a
 * layout that opens the invalid-words filter page, "type_invalid" shows a text that removes all
 * expired words, and any other type shows neither. Callers add root to their own layout.
 */
package com.weltatix.jike.business.setting.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.api.WordFilterApi
import com.weltatix.jike.bu.setting.WordsFilterFragment
import ui.binding.GradualTextBinding2

class ClearHeaderView(
        context: Context,
        private val type: String,
        private val onClearSuccess: () -> Unit
) {
    /**
     * Inflated against a throwaway FrameLayout without attaching, so root gets FrameLayout layout
     * params but has no parent yet.
     */
    private val binding = GradualTextBinding2.inflate(LayoutInflater.from(context), FrameLayout(context), false)
    private val view: ConstraintLayout = binding.root

    init {
        bindViews()
    }

    private fun bindViews() {
        // The two checks compare type with different strings, so at most one of the two children
        // is visible.
        binding.gradualLayout.isVisible = type == "type_expired"
        binding.gradualLayout.setOnClickListener {
            openWordsFilter(it)
        }

        binding.primaryText.isVisible = type == "type_invalid"
        binding.primaryText.setOnClickListener {
            onClearClick(it)
        }
    }

    private fun openWordsFilter(view: View) {
        WordsFilterFragment.launchInvalid(view.context)
    }

    /**
     * onClearSuccess runs only from the callback passed to doOnComplete, after removeAllExpiredWords.
     */
    private fun onClearClick(view: View) {
        WordFilterApi
                .removeAllExpiredWords()
                .doOnComplete {
                    invokeClearSuccess()
                }.subscribe({}, {})
    }

    private fun invokeClearSuccess() {
        onClearSuccess.invoke()
    }

    val root: ConstraintLayout get() = view

}
