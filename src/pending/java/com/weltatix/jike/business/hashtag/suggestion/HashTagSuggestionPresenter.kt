/*
 * Drives hashtag autocompletion for a text input. After each edit, the text between the nearest
 * '#' before the cursor and the cursor is sent to HashTagApi, and the results fill the suggestion
 * adapter. An observer keeps the suggestion panel visible only while the adapter has items.
 * Choosing a tag replaces that '#' fragment with the tag content, with at most three distinct
 * highlighted tags allowed. submittedState and searchDisposable are shared by the watcher
 * callbacks, so that repeated identical text is ignored and each new search disposes the previous
 * one.
 */
package com.weltatix.jike.business.hashtag.suggestion

import android.app.Activity
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.text.SimpleTextWatcher
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.ktx.common.setVisibleIf
import com.weltatix.jike.model.api.AnalyticsEvent
import com.weltatix.jike.model.api.HashTagApi
import com.weltatix.jike.rx.RxLifecycle
import com.weltatix.jike.view.keyboard.KeyboardObserver
import com.weltatix.jike.view.widget.HighlightEditText
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.a

class HashTagSuggestionPresenter(view: View) {

    private val context = view.context

    @BindView
    internal lateinit var etInput: HighlightEditText
    @BindView
    internal lateinit var rvHashTagSuggestion: RecyclerView
    @BindView
    internal lateinit var layHashTagSuggestion: View

    private val adapter = HashTagSuggestionAdapter()
    private var submittedState = ""
    private var searchDisposable: Disposable? = null
    /**
     * When this is a real topic rather than Topic.NONE, its id is passed to the search.
     */
    var selectedTopic: Topic? = null

    init {
        ButterKnife.bind(this, view)
        // the suggestion list starts at the bottom edge of the input, overlapping it by 20dp
        val lp = layHashTagSuggestion.layoutParams as ViewGroup.MarginLayoutParams
        etInput.post {
            lp.topMargin = etInput.bottom - context.a(20)
            layHashTagSuggestion.layoutParams = lp
        }
        // This first assignment runs before the posted block, with the params still unchanged. The
        // block later reapplies them once etInput.bottom has been laid out.
        layHashTagSuggestion.layoutParams = lp
        // 键盘弹起的时候，此 View 应该被押到键盘上方
        val activity = ActivityUtil.getActivity(view.context) as Activity
        KeyboardObserver(activity).observe(object : KeyboardObserver.KeyboardListener {
            override fun onKeyboardToggle(visible: Boolean, height: Int) {
                (layHashTagSuggestion.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The margin equals the reported keyboard height while the keyboard is shown,
                    // and 0 once it is hidden.
                    bottomMargin = if (visible) height else 0
                    layHashTagSuggestion.layoutParams = this
                }
            }
        })

        // Seeding with the current text makes an afterTextChanged that reports identical content
        // return early.
        submittedState = etInput.text.toString()
        etInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This matches a single inserted '#'. Typing '#' after "hi " gives start 3 and
                // count 1 and sends the event, while pasting "#tag" (count 4) does not.
                if (count == 1 && s[start] == '#') {
                    Analytics.sendEvent(AnalyticsEvent("hashtag_suggestion", Analytics.pageName(context)))
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (submittedState == etInput.text.toString()) {
                    return
                }
                submittedState = etInput.text.toString()
                val start = findHashTagStart(s)
                if (start == -1) return
                if (start + 1 > etInput.selectionStart) return
                // For "hi #ca" with the cursor at 6, start is 3 and search is "ca". With the
                // cursor just after '#', an empty search is still sent.
                val search = s.subSequence(start + 1, etInput.selectionStart).toString()
                // A space after '#' ends the hashtag, so the suggestions are cleared instead of
                // searched.
                if (search.contains(' ')) {
                    adapter.clear()
                    return
                }

                val topicId = selectedTopic?.takeIf { it != Topic.NONE }?.id()
                // Disposing first keeps an older, slower response from overwriting newer results.
                RxLifecycle.dispose(searchDisposable)
                searchDisposable = HashTagApi.HashTagSearchRequest.search(search, topicId).e {
                    // Results that arrive after the input has been emptied are dropped, so the
                    // list stays hidden.
                    if (etInput.text.isBlank()) return@e
                    adapter.setData(it)
                    if (it.isNotEmpty()) {
                        rvHashTagSuggestion.b(0)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // This is a deletion (count > after) whose removed range holds a '#', as when
                // deleting the '#' of "#ca". Any pending search is cancelled and the list is
                // cleared.
                if (count > after && s.subSequence(start, start + count).toString().contains('#')) {
                    RxLifecycle.dispose(searchDisposable)
                    adapter.clear()
                }
            }
        })
        etInput.setOnTouchListener { _, _ ->
            adapter.clear()
            // Returning false lets the input's own touch handling still run.
            false
        }
        rvHashTagSuggestion.adapter = adapter
        adapter.a(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                layHashTagSuggestion.setVisibleIf { adapter.items.isNotEmpty() }
            }
        })
        adapter.onTagSelected = { tag ->
            val tagSpans: Array<HighlightEditText.TagColorSpan> = etInput.text.getSpans(0, etInput.text.length, HighlightEditText.TagColorSpan::class.java)
            val tagList = tagSpans.distinctBy { it.rawContent }
            val available = tagList.size < 3 || tagList.map { it.rawContent }.contains(tag.rawContent)
            if (!available) {
                ToastUtil.show("最多只能添加3个话题哦")
                adapter.clear()
            } else {
                // The '#' is looked up again at the current cursor, because the text may have
                // changed since the search.
                val start = findHashTagStart(etInput.text)
                if (start != -1) {
                    val previousInput = etInput.text.subSequence(start, etInput.selectionStart).toString()
                    // The trailing space ends the tag. previousInput holds the replaced text, '#'
                    // included, for tracking.
                    etInput.text.replace(start, etInput.selectionStart, "${tag.content} ")
                    Analytics.track(tag, "hashtag_suggestion", "suggestion_text", tag.content, "input_text", previousInput, "page_name", Analytics.pageName(context))
                }
                adapter.clear()
            }
        }
    }

    /**
     * find the first '#' before the cursor
     *
     * @param s EditText's text
     * @return the position of '#', -1 if not found
     */
    private fun findHashTagStart(s: Editable): Int {
        // Only the text before the cursor is scanned, backwards, so the '#' nearest the cursor
        // wins. If no '#' is found, i ends at -1. For "a #b #c" with the cursor at 7, the result
        // is 5.
        val text = s.subSequence(0, etInput.selectionStart).toString()
        var i = text.length - 1
        while (i >= 0) {
            if (text[i] == '#') break
            i--
        }
        return i
    }
}
