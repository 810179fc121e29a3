/*
 * Drives hashtag autocompletion for an input field. While the user types after a '#', the text
 * between the nearest '#' before the cursor and the cursor is sent as a keyword to HashTagApi, and
 * the results fill a HashTagAdapter shown in a suggestion panel. Picking a suggestion replaces
 * that '#keyword' with the tag's content plus a space, with a limit of three distinct highlighted
 * tags. A data observer ties the panel's visibility to the adapter, so each clear() hides the
 * panel. Only one suggestion request is kept, in suggestionDisposable.
 */
package app.hashtag

import app.toast.ToastAlert
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.api.HashTagApi
import com.weltatix.jike.R
import com.weltatix.jike.component.input.highlight.HighlightEditText
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import io.reactivex.disposables.Disposable
import app.highlight.PlainHighlightSpan
import app.text.SimpleTextWatcher
import app.theme.dipToPx
import app.util.onKeyboardVisibilityChanged
import view.visibleOrGone

@SuppressLint("ClickableViewAccessibility")
class HashTagInputController(view: View) {

    /**
     * Scopes suggestion queries; null or Topic.NONE sends a null topic id.
     */
    var selectedTopic: Topic? = null
    /**
     * The latest suggestion request. It is disposed before each new request and when a '#' is
     * deleted, so only the newest results reach the adapter.
     */
    private var suggestionDisposable: Disposable? = null

    private val inputEditText: HighlightEditText = view.findViewById(R.id.etInput)
    private val suggestionLayout: View = view.findViewById(R.id.lay_hash_tag_suggestion)
    private val suggestionList: RecyclerView = view.findViewById(R.id.rv_hash_tag_suggestion)
    private var adapter = HashTagAdapter()
    private val context: Context = view.context
    /**
     * The text as of the last handled change, so repeated callbacks with identical text start no
     * new search.
     */
    private var lastText: String = ""

    init {
        val suggestionParams = suggestionLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Deferred until after layout so inputEditText.bottom holds its laid-out value;
        // updateLayoutMargin then sets the panel's topMargin to that bottom minus dipToPx(20).
        inputEditText.post {
            updateLayoutMargin(suggestionParams)
            suggestionLayout.layoutParams = suggestionParams
        }
        suggestionLayout.layoutParams = suggestionParams

        // color resource
        suggestionList.setBackgroundResource(2131099683)

        // 键盘监听
        view.onKeyboardVisibilityChanged() {
            // Uses the value passed by the keyboard visibility callback as the panel's bottom
            // margin.
            suggestionLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = it
            }
        }

        // 输入框自动提示逻辑
        val findHashIndex: (Editable) -> Int = {
            var index = -1
            it.subSequence(0, inputEditText.selectionStart).toString().let {
                // Scans backwards from just before the cursor and returns the last '#' index, or
                // -1; e.g. text "a #fo" with the cursor at 5 gives 2.
                for (i in it.length - 1 downTo 0) {
                    if (it[i] == '#') {
                        index = i
                        break
                    }
                }
            }
            index
        }
        lastText = inputEditText.text.toString()
        inputEditText.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (lastText == inputEditText.text.toString()) {
                    return
                }
                lastText = inputEditText.text.toString()

                val topicHashIndex = findHashIndex(s)
                // Needs a '#' before the cursor; the keyword runs from after it to the cursor, so
                // typing just '#' still searches with an empty keyword.
                if (topicHashIndex != -1 && topicHashIndex + 1 <= inputEditText.selectionStart) {
                    val keyword = s.subSequence(topicHashIndex + 1, inputEditText.selectionStart).toString()
                    // A space between the '#' and the cursor ends the candidate, so the list is
                    // cleared instead of searched.
                    if (!keyword.contains(' ')) {
                        val topicId = selectedTopic?.takeIf { it != Topic.NONE }?.id()
                        suggestionDisposable?.dispose()
                        // 搜索
                        suggestionDisposable = HashTagApi.listHashTagSuggestions(keyword, topicId).subscribe {
                            // Results are dropped if the input was emptied while the request was
                            // running.
                            if (!inputEditText.text.isBlank()) {
                                adapter.replaceHashTags(it)
                                if (it.isNotEmpty()) {
                                    suggestionList.scrollToPosition(0)
                                }
                            }
                        }
                    } else {
                        adapter.clear()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // When the edit removes characters (count > after) and the removed range contains
                // a '#', the pending search is cancelled and the panel is cleared.
                if (count > after && s.subSequence(start, start + count).toString().contains('#')) {
                    suggestionDisposable?.dispose()
                    adapter.clear()
                }
            }
        })
        // Any touch on the input clears the suggestions; handleTouch returns false, so the edit
        // text still handles the touch.
        inputEditText.setOnTouchListener(this::handleTouch)

        // 选择提示的逻辑
        suggestionList.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Shows the panel only while the adapter holds tags.
                suggestionLayout.visibleOrGone { !adapter.hashTags.isEmpty() }
            }
        })
        adapter.setOnItemClickListener { hashTag ->
            // 最多只能添加 3 个
            val text = inputEditText.text
            // Counts the tags already in the text by the distinct text of their highlight spans.
            val currentHashTags = text.getSpans(0, text.length, PlainHighlightSpan::class.java)
                    .distinctBy { it.text }
            if (currentHashTags.size >= 3) {
                val list = currentHashTags.map { it.text }
                // With three or more tags present, a tag matching an existing one by rawContent is
                // still allowed; any other tag gets the limit toast and nothing is inserted.
                if (!list.any { it == hashTag.rawContent }) {
                    ToastAlert.show(context, "最多只能添加3个话题哦")
                    adapter.clear()
                    return@setOnItemClickListener
                }
            }
            // 选择后将输入框的 #xxx 替换为 hashTag.content 并添加一个空格
            val start = findHashIndex(inputEditText.text)
            if (start != -1) {
                // Replaces the '#keyword' up to the cursor with the tag content and a trailing
                // space.
                inputEditText.text.replace(start, inputEditText.selectionStart, "${hashTag.content} ")
            }
            adapter.clear()
        }
    }

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        adapter.clear()
        return false
    }

    private fun updateLayoutMargin(layoutParams: ViewGroup.MarginLayoutParams) {
        val pY = inputEditText.bottom
        layoutParams.topMargin = pY - context.dipToPx(20)
    }
}
