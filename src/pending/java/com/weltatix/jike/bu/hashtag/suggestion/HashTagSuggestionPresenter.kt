/*
 * Drives a hashtag suggestion list for an input field. On each real text change it finds the last
 * '#' before the cursor and takes the text between it and the cursor as a prefix. It then queries
 * HashTagApi with that prefix, disposing any earlier pending request, and loads the results into
 * the adapter. An adapter observer shows the list only while the adapter has data. Deleting a '#',
 * touching the input, a space in the prefix, or picking a suggestion clears the adapter. The list
 * is placed just under the input's bottom edge and is lifted by the bottom offset that
 * LiveViewUtils reports.
 */
package com.weltatix.jike.bu.hashtag.suggestion

import android.annotation.SuppressLint
import android.text.Editable
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.bu.live.LiveViewUtils
import com.weltatix.jike.core.util.ToastUtils
import com.weltatix.jike.core.widget.TextWatcherAdapter
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.net.api.HashTagApi
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.component.input.highlight.HighlightEditText
import h.b.m0.b_2
import io.belvinor.android.sdk.ktx.res.dp
import io.belvinor.android.sdk.ktx.view.visibleIf

@SuppressLint("ClickableViewAccessibility")
class HashTagSuggestionPresenter(view: View) {
    private val context = view.context
    @BindView(R.id.lay_hash_tag_suggestion)
    lateinit var layHashTagSuggestion: View
    @BindView(R.id.rv_hash_tag_suggestion)
    lateinit var rvHashTagSuggestion: RecyclerView
    @BindView(R.id.et_input)
    lateinit var etInput: HighlightEditText
    /**
     * Holds the text handled last, so callbacks that leave the text string unchanged do not start
     * a new query.
     */
    private var lastText: String = ""
    /**
     * The pending suggestion request is disposed before each new one, so results for an older
     * prefix cannot overwrite newer ones.
     */
    private var disposable: b_2? = null
    /**
     * When set and not Topic.NONE, its id is sent along with the prefix.
     */
    var currentTopic: Topic? = null
    private val adapter = HashTagSuggestionAdapter()

    init {
        ButterKnife.bind(this, view)
        layHashTagSuggestion.run {
            val params = layHashTagSuggestion.layoutParams as MarginLayoutParams
            // Done in post so that etInput.bottom reflects layout. For example, a bottom of 300 px
            // with dp(20) = 60 px gives a top margin of 240.
            etInput.post { params.topMargin = etInput.bottom - this@HashTagSuggestionPresenter.context.dp(20) }
            layoutParams = params
        }
        LiveViewUtils.observeBottomOffset(view) {
            layHashTagSuggestion.run {
                val p = layoutParams as MarginLayoutParams
                p.bottomMargin = it
                layoutParams = p
            }
        }
        // 光标之前最后一个 '#' 的位置，没有则为 -1
        fun Editable.getHashTagStart(): Int {
            val beforeCursor = subSequence(0, etInput.selectionStart).toString()
            for (index in beforeCursor.length - 1 downTo 0) {
                if (beforeCursor[index] == '#') {
                    return index
                }
            }
            return -1
        }


        lastText = etInput.text.toString()
        etInput.addTextChangedListener(object : TextWatcherAdapter {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // If more characters are removed than inserted, this is a deletion. Only then is
                // the removed text checked for '#'.
                if (count > after) {
                    // 删除操作
                    if (s.subSequence(start, start + count).toString().contains('#')) {
                        RxUtils.safeDispose(disposable)
                        adapter.clear()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (lastText == etInput.text.toString()) return
                lastText = etInput.text.toString()

                val start = s.getHashTagStart()
                if (start == -1) return
                if (start + 1 <= etInput.selectionStart) {
                    // The '#' itself is excluded. A cursor right after '#' gives an empty prefix,
                    // and that is still queried.
                    val hashTagPrefix = s.subSequence(start + 1, etInput.selectionStart).toString()
                    // A space means the cursor is past the tag, as in "#ab c", so the suggestions
                    // are cleared and no query runs.
                    if (hashTagPrefix.contains(' ')) {
                        adapter.clear()
                        return
                    }
                    val topicId = if (currentTopic != null && currentTopic != Topic.NONE) {
                        currentTopic!!.id()
                    } else {
                        null
                    }
                    RxUtils.safeDispose(disposable)
                    disposable = HashTagApi.suggestions(hashTagPrefix, topicId)
                            .c { list ->
                                if (etInput.text.isBlank()) return@c
                                adapter.updateData(list)
                                if (list.isNotEmpty()) rvHashTagSuggestion.q1(0)
                            }

                }
            }

        })
        // Returning false leaves the touch unconsumed, so the field still moves the cursor
        // normally.
        etInput.setOnTouchListener { _, _ ->
            adapter.clear()
            return@setOnTouchListener false
        }

        rvHashTagSuggestion.adapter = adapter
        adapter.M(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                layHashTagSuggestion.visibleIf { adapter.data.isNotEmpty() }
            }
        })
        adapter.setOnItemClick {
            // The fold keeps the first span for each distinct text, so this yields the distinct
            // tag texts in order.
            val hasAddedTags = etInput.text.getSpans(0, etInput.length(), HighlightEditText.HashTagColorSpan::class.java)
                    .fold(mutableSetOf<String>() to arrayListOf<HighlightEditText.HashTagColorSpan>(), { result, span ->
                        result.apply {
                            if (first.add(span.text)) {
                                second.add(span)
                            }
                        }
                    })
                    .second
                    .map { it.text }
            // With tags A, B and C present, picking D shows the limit toast, but picking B is
            // allowed.
            if (hasAddedTags.size >= 3 && !hasAddedTags.contains(it.rawContent)) {
                ToastUtils.show("最多只能添加3个话题哦")
                adapter.clear()
                return@setOnItemClick
            }
            val start = etInput.text.getHashTagStart()
            if (start != -1) {
                // Replaces the '#' and the typed prefix with the topic's content plus a space. In
                // "hi #ca" this replaces positions 3 to 6 and keeps any text after the cursor.
                etInput.text.replace(start, etInput.selectionStart, "${it.content} ")
            }
            adapter.clear()
        }

    }
}
