/*
 * A search-style bot input with a text field, a search icon that swaps with a progress bar, and a
 * result list built in code. A tap on the icon, the keyboard search action or performSearch hides
 * the keyboard and refreshes the list, but only while canSearch holds. Each refresh asks the
 * function given to setSearchInputListFunc for a keyword and topic id and calls
 * CustomTopicApi.searchBot. That function must be set before any search can run. The picked item
 * is read from the adapter through selectedSearchResult, and updateListenerBlock runs on text
 * changes and on each BotSelectedEvent received while attached.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.customtopic.domain.BotSelectedEvent
import com.weltatix.jike.business.customtopic.domain.SearchInputSource
import com.weltatix.jike.business.customtopic.ui.BotSearchResultAdapter
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.data.server.meta.customtopic.BotSearchResult
import com.weltatix.jike.data.server.meta.customtopic.InputComponent
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ktx.common.visibleWhen
import com.weltatix.jike.model.api.CustomTopicApi
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dip

class BotInputSearchLayout constructor(context: Context, attrs: AttributeSet? = null, useDefStyle: Int = 0)
    : BotInputFrameLayout<String>(context, attrs, useDefStyle) {
    @BindView(R.id.lay_input_search)
    lateinit var layInputSearch: View

    @BindView(R.id.iv_search)
    lateinit var ivSearch: ImageView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.et_input)
    lateinit var etInput: EditText

    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView

    @BindView(R.id.lay_recycler_view_container)
    lateinit var layRvContainer: ViewGroup

    private var defaultText: String? = null

    private var resultAdapter: BotSearchResultAdapter? = null
    private var searchInputListFunc: (() -> SearchInputSource)? = null

    /**
     * As in the string layouts, an empty field returns defaultText instead.
     */
    override fun getResult(): String? {
        val text = etInput.text.toString()
        return if (text.isEmpty()) defaultText else text
    }

    /**
     * True only when the typed text, or the default it falls back to, is non-empty.
     */
    override fun hasResult(): Boolean {
        return !result.isNullOrEmpty()
    }

    init {
        initView()
    }

    /**
     * Null until initResultList has stored the adapter, which never happens in edit mode.
     */
    val selectedSearchResult: BotSearchResult?
        get() = resultAdapter?.selectedResult()

    private fun initView() {
        View.inflate(context, R.layout.layout_bot_input_search, this)
        if (isInEditMode) {
            return
        }
        ButterKnife.bind(this)

        ViewStyler.background(R.color.jike_background_white).applyTo(layInputSearch)
        ViewStyler.roundedCorner().applyTo(layInputSearch)
        // The keyboard search action is routed through the icon click, so the same canSearch
        // filter and refresh apply. Other actions return false and keep their default handling.
        etInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    ivSearch.performClick()
                    true
                }
                else -> false
            }
        }
        initResultList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration happens on each attach; onDetachedFromWindow is the only place it is
        // undone.
        if (!isInEditMode) {
            EventBus.register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
    }

    /**
     * The icon and the progress bar are shown one at a time, never both.
     */
    private fun updateLoading(loading: Boolean) {
        ivSearch.visibleWhen { !loading }
        progressBar.visibleWhen { loading }
    }

    private fun initResultList() {
        val rvSearch = object : RgRecyclerView<BotSearchResult>(context) {
            // AT_MOST lets the list wrap its content below 225dp but caps it there, whatever
            // height the parent offers.
            override fun onMeasure(widthSpec: Int, heightSpec: Int) {
                // cap the list height at 225dp
                super.onMeasure(widthSpec,
                        View.MeasureSpec.makeMeasureSpec(context.dip(225), View.MeasureSpec.AT_MOST))
            }

            override fun getErrorMarginTop(): Int {
                return context.dip(20)
            }

            override fun isLoadMoreEnabled(): Boolean = false

            // The keyword and topic id are read from the source at each load, so the current input
            // is searched.
            override fun loadData(page: Int): Observable<MutableList<BotSearchResult>>? {
                updateLoading(true)
                return searchInputListFunc?.invoke()?.let {
                    CustomTopicApi.searchBot(it.keyword(), it.topicId())
                            .doOnNext { onResult ->
                                updateLoading(false)
                                setPage(0)
                            }
                            .doOnError { onError ->
                                updateLoading(false)
                            }
                }
            }
        }.apply {
            id = R.id.rv_dialog
        }
        layRvContainer.addView(rvSearch)
        // Vertical padding of 10dp, with clipping off, lets rows scroll through the padding
        // instead of being cut at its edge.
        rvSearch.setPadding(rvSearch.paddingLeft, context.dip(10), rvSearch.paddingRight, context.dip(10))
        rvSearch.setClipToPadding(false)
        val resultAdapter = BotSearchResultAdapter(R.layout.list_item_bot_search_result)
        // Kept in the field so that selectedSearchResult can read the selection later.
        this@BotInputSearchLayout.resultAdapter = resultAdapter
        rvSearch.adapter = resultAdapter

        // Clicks are dropped while canSearch is false, so no request is made and the keyboard
        // stays open.
        RxView.clicks(ivSearch).filter { canSearch() }.doOnNext {
            KeyboardUtils.hideKeyboard(context)
            rvSearch.refresh()

        }.subscribe()

        com.b.a.c.e.c(etInput).doOnNext {
            updateListenerBlock()
        }.subscribe()
    }

    /**
     * This goes through the icon click, so the canSearch filter still applies.
     */
    fun performSearch() {
        ivSearch.performClick()
    }

    /**
     * False when no source function has been set yet.
     */
    fun canSearch(): Boolean {
        return searchInputListFunc?.invoke()?.isValid() ?: false
    }

    fun setSearchInputListFunc(searchInputListFunc: () -> SearchInputSource) {
        this.searchInputListFunc = searchInputListFunc
    }

    override fun bind(inputComponent: InputComponent) {
        super.bind(inputComponent)
        tvDescription.text = inputComponent.desc
        etInput.hint = inputComponent.hint
        (inputComponent.defaultValue as? String)?.let {
            defaultText = it
        }
    }


    /**
     * Events arrive only between registration on attach and unregistration on detach.
     */
    @Subscribe
    fun onEvent(event: BotSelectedEvent) {
        updateListenerBlock()
    }
}
