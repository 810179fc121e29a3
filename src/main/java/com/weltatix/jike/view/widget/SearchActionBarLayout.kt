/*
 * A search action bar that combines a back button, a text field, a clear button and a progress
 * bar. Typing, the clear button and `setQueryText` change the text, and each change is pushed into
 * a debounced `queryChanges` stream. The IME search action or an automatic call submits the text
 * to `onQuerySubmitListener`. `setExpanded` shows the progress bar, which hides the clear button
 * while it is visible, and `animateIn`/`animateOut` slide the content sideways. `isClearingFocus`
 * links `clearFocus` to `requestFocus`, so the view does not take focus back while focus is being
 * cleared.
 */
package com.weltatix.jike.view.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import ui.binding.EditSearchBinding
import functional.Action
import functional.Consumer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import app.lifecycle2.AnimatorListener
import listener.TextWatcherAdapter
import app.scheduling.ActivityPoster
import app.theme.dipFloatToPx
import app.toast.ToastAlert
import app.util.KeyboardUtils
import app.util.ViewBinder
import view.visibleOrInvisible

class SearchActionBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(EditSearchBinding::class.java, context, this, true)
    private val btnBack get() = binding.imageButton
    private val etInputField get() = binding.editText
    private val ivClear get() = binding.imageView
    private val layAnimContent get() = binding.contentLayout
    private val progressBar get() = binding.progressBar

    val editText: EditText
        get() = etInputField

    private var onQuerySubmitListener: Consumer<String>? = null
    private var lastSearchQuery: String? = null
    private var isExpanded = false
    private var isClearingFocus: Boolean = false
    /**
     * Holds the emitter of the latest `queryChanges` subscription. Each new subscription replaces
     * it, and while it is null text changes are not streamed.
     */
    private var emitter: ObservableEmitter<in String>? = null
    /**
     * 36dp converted to pixels. This is how far the content slides during the enter and exit
     * animations.
     */
    private val translationDistance = context.dipFloatToPx(36f)
    // When set, an empty input submits the hint text instead
    private var useHintAsQuery = false

    init {
        if (!isInEditMode) {
            isFocusable = true
            isFocusableInTouchMode = true
            setupListeners()
        }
    }

    /**
     * Submits the trimmed text. A whitespace-only entry such as "  " trims to empty. If no
     * listener is set, or the text is empty and `useHintAsQuery` is off, a styled toast asks the
     * user to enter a term. With hint "cats", empty text and `useHintAsQuery` on, the field is
     * filled with "cats" and "cats" is submitted.
     */
    private fun performTextSubmit() {
        val query = etInputField.text.toString().trim()
        val hint = etInputField.hint.toString()
        val hasQuery = query.isNotEmpty()
        if (onQuerySubmitListener == null || (!hasQuery && !useHintAsQuery)) {
            ToastAlert.showStyled(context, "请输入想搜的词")
            return
        }

        if (useHintAsQuery && !hasQuery) {
            // Writing the hint into the field also fires the text watcher, so the hint reaches the
            // `queryChanges` stream as well.
            etInputField.setText(hint)
            onQuerySubmitListener?.accept(hint)
        } else {
            onQuerySubmitListener?.accept(query)
        }
    }

    private fun setupListeners() {
        etInputField.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Only the IME search action is consumed here. Any other action returns false so
                // the default handling still runs.
                EditorInfo.IME_ACTION_SEARCH -> {
                    performTextSubmit()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        ivClear.setOnClickListener {
            etInputField.setText("")
        }
        etInputField.addTextChangedListener(object : TextWatcherAdapter {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateClearButton()
                // Skips emitting when the text equals the last seen text, for example when
                // `setText` writes the same value again. `lastSearchQuery` is updated after every
                // change whether or not an emit happened.
                emitter?.takeUnless { TextUtils.equals(s, lastSearchQuery) }?.onNext(s.toString())
                lastSearchQuery = s.toString()
            }
        })
    }

    /**
     * Runs 400 ms after a collapse. It checks `isExpanded` again, so expanding again within that
     * window keeps the progress bar showing.
     */
    private fun onHideDelay() {
        if (!isExpanded) {
            showProgress(false)
        }
    }

    private fun showProgress(show: Boolean) {
        progressBar.visibleOrInvisible { show }
        updateClearButton()
    }

    private fun updateClearButton() {
        // The clear button shows only when the progress bar is not visible and the field has text.
        ivClear.visibleOrInvisible { progressBar.visibility != View.VISIBLE && !TextUtils.isEmpty(etInputField.text) }
    }

    override fun clearFocus() {
        // The flag must be set before `super.clearFocus()`. During that call the framework may ask
        // a focusable view to take focus, and `requestFocus` refuses while the flag is set.
        isClearingFocus = true
        KeyboardUtils.hideSoftInput(this)
        super.clearFocus()
        etInputField.clearFocus()
        isClearingFocus = false
    }

    /**
     * Debounces on the main thread, so a burst of keystrokes less than 50 ms apart yields only the
     * last text.
     */
    fun queryChanges(): Observable<String> {
        return Observable.create<String> { emitter = it }
                .debounce(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
    }

    fun setQueryText(query: String?, auto: Boolean) {
        etInputField.setText(query)
        // Puts the cursor at the end of the new text. For null text it goes to position 0. With
        // `auto`, the text is submitted straight away.
        etInputField.setSelection(query?.length ?: 0)
        if (auto) {
            performTextSubmit()
        }
    }

    fun applyHint(hintStr: String, submitHint: Boolean = false) {
        etInputField.hint = hintStr
        // Every call replaces the submit-hint setting. Since `submitHint` defaults to false,
        // `setQueryHint` always turns it off.
        useHintAsQuery = submitHint
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return when {
            // Returning false while focus is clearing stops focus from landing straight back on
            // the input. Otherwise focus is handed on to the edit text.
            isClearingFocus -> false
            !isFocusable -> false
            else -> etInputField.requestFocus(direction, previouslyFocusedRect)
        }
    }

    fun setOnBackClickListener(listener: View.OnClickListener) {
        btnBack.setOnClickListener(listener)
    }

    fun setOnQuerySubmitListener(onQuerySubmitListener: Consumer<String>) {
        this.onQuerySubmitListener = onQuerySubmitListener
    }

    fun animateIn(endCallback: Action) {
        // Slides the content from -36dp to 0 over 200 ms and calls `endCallback` when the
        // animation ends. `animateOut` runs the reverse movement.
        ObjectAnimator.ofFloat(layAnimContent, "translationX", -translationDistance, 0f).apply {
            addListener(object : AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    endCallback.call()
                }
            })
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200
        }.start()
    }

    fun animateOut(endCallback: Action) {
        ObjectAnimator.ofFloat(layAnimContent, "translationX", 0f, -translationDistance).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200
            addListener(object : AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    endCallback.call()
                }
            })
        }.start()
    }

    /**
     * Only a real change of state has an effect. Expanding shows progress at once, while
     * collapsing hides it after a delay.
     */
    fun setExpanded(value: Boolean) {
        if (isExpanded != value) {
            isExpanded = value
            if (value) {
                showProgress(true)
            } else {
                ActivityPoster.postDelayed(context, { onHideDelay() }, 400)
            }
        }
    }

    fun setQueryHint(hintStr: String) {
        applyHint(hintStr)
    }

    companion object {

        const val MAX_COUNT = 8
    }

}
