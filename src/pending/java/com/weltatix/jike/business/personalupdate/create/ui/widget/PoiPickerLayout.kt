/*
 * Lets the user choose a place for a post. The chosen place appears in tvPoi, and while none is
 * chosen showRecommendations can show a horizontal list of suggestions. Tapping a suggestion
 * pushes that Poi into the subject made by poiSelections. Its doOnNext stores the Poi as the
 * selected poi, which hides the list. Setting poi directly only updates the label and icon and
 * emits nothing. Taps reach callers only after poiSelections has been called and subscribed.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.personalupdate.create.ui.widget.adapter.TopicAdapter
import com.weltatix.jike.business.personalupdate.create.ui.widget.adapter.TopicListBinder
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ktx.common.getDrawableCompat
import com.weltatix.jike.ktx.common.setDrawableStart
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.jetbrains.anko.dip

class PoiPickerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.lay_container)
    lateinit var layContainer: ViewGroup
    @BindView(R.id.lay_recommend_container)
    lateinit var layRecommendContainer: View
    @BindView(R.id.lay_selected_poi)
    lateinit var laySelectedPoi: View
    @BindView(R.id.tv_poi)
    lateinit var tvPoi: TextView

    private var poiSubject: Subject<Poi>? = null
    private var selectedPoi: Poi? = null
    /**
     * The list is built and added to layContainer on first use. It forwards the tapped index to
     * selectionListener, which showRecommendations replaces on each call.
     */
    private val rv: RecyclerView by lazy {
        RecyclerView(context).apply {
            setPadding(context.dip(4), 0, context.dip(4), 0)
            clipToPadding = false
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            layContainer.addView(this)

            adapter = TopicAdapter {
                selectionListener?.invoke(it)
            }
        }
    }

    var poi: Poi?
        get() = selectedPoi
        set(value) {
            // Poi.NONE counts as null, so both leave the picker unselected.
            selectedPoi = if (value != null && value != Poi.NONE) value else null
            val selected = selectedPoi != null
            if (selected) {
                // Choosing a place hides the suggestion list by passing an empty one.
                showRecommendations(listOf())
            }
            // A selected place shows the icon and text in jike_blue. With no selection they use
            // medium gray and the prompt text.
            val color = context.getColorCompat(if (selected) R.color.jike_blue else R.color.jike_text_medium_gray)
            val drawable = DrawableUtils.tint(context.getDrawableCompat(R.drawable.ic_personaltab_activity_add_location_black),
                    color)
            tvPoi.setDrawableStart(drawable, context.dip(16), context.dip(2))
            tvPoi.setTextColor(color)

            tvPoi.text = selectedPoi?.name ?: "你在哪里？"
        }

    init {
        View.inflate(context, R.layout.layout_poi_picker, this)
        if (!isInEditMode) {
            ButterKnife.bind(this)

            ViewStyler.background(R.color.jike_background_gray).shadow(100f).applyTo(findViewById(R.id.poi_shadow))
            // Starting unselected sets the label, icon and colour to their initial state.
            clearPoi()
        }
    }

    fun showRecommendations(pois: List<Poi>) {
        // The list shows only when no place is chosen and pois has entries. For example, one
        // suggestion with no selection shows it, while an empty list or a chosen place hides it.
        val show = selectedPoi == null && pois.isNotEmpty()
        if (show) {
            fadeIn(layRecommendContainer)
        } else {
            layRecommendContainer.visibility = View.GONE
        }

        if (show) {
            val names = pois.map { it.name }
            TopicListBinder.bind(rv, names)
            // The index maps back into this call's pois, so it matches the names just bound.
            selectionListener = { poiSubject?.onNext(pois[it]) }
        }
    }


    /**
     * 地点选择。
     * 注意：如果是手动设置到 [PoiPickerLayout.poi] 里的，不会发射到这里
     */
    fun poiSelections(): Observable<Poi> {
        // Each call creates a new subject and replaces poiSubject, so only the latest stream
        // receives taps.
        return PublishSubject.create<Poi>()
                .also { poiSubject = it }
                .doOnNext { poi = it }
    }

    private var selectionListener: ((Int) -> Unit)? = null

    fun clearPoi() {
        poi = null
    }

    fun selectedPoiClicks(): Observable<Any> {
        // Emits taps on the selected-place row. Acting on them is left to the caller.
        return RxView.clicks(laySelectedPoi)
    }
}
