/*
 * Shows a location chip that displays either the chosen Poi in the link colour or a prompt, plus a
 * horizontal list of recommended place names while nothing is chosen. A tap on a recommendation
 * goes from the adapter through selectListener into the subject made by poiSelectEvents, whose
 * doOnNext writes the poi. The poi setter then hides the recommendations. Picks reach callers only
 * after they have subscribed to poiSelectEvents, and only the most recent call's subject is fed.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.animation.fadeIn
import ui.binding.GradualCardBinding
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Poi
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import com.jakewharton.rxbinding3.view.clicks
import app.shape.ShapeBackgrounds
import tags.StringListAdapter
import tags.setItems
import app.theme.dipToPx
import app.theme.getColor
import app.util.ViewBinder

class PoiPickerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: GradualCardBinding = ViewBinder.inflate(GradualCardBinding::class.java, this.context, this, true)
    private val ivIcon: ImageView get() = binding.avatarView
    private val layRecommendContainer: View get() = binding.contentLayout
    private val laySelectedPoi: View get() = binding.gradualLayout
    private val tvPoi: TextView get() = binding.nameView
    private val layContainer: ViewGroup get() = binding.actionContainer
    /**
     * Built and added to layContainer on first use, that is, the first time recommendations are
     * shown. The adapter reads selectListener at click time, so a later reassignment takes effect.
     */
    private val recyclerView by lazy {
        RecyclerView(context).apply {
            setPadding(context.dipToPx(4), 0, context.dipToPx(4), 0)
            clipToPadding = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layContainer.addView(this)
            adapter = StringListAdapter { selectListener?.invoke(it) }
        }
    }
    private var selectListener: ((Int) -> Unit)? = null
    private var selectSubject: Subject<Poi>? = null

    var poi: Poi? = null
        set(value) {
            // Poi.NONE is stored as null, so it shows the prompt just like clearing.
            val finalPoi = value.takeIf { it != Poi.NONE }
            field = finalPoi
            val canShow = finalPoi != null
            if (canShow) {
                // An empty list makes canShow false in showRecommendPois, which hides the
                // recommendations once a place is chosen.
                showRecommendPois(emptyList())
            }
            ivIcon.imageTintList = ColorStateList.valueOf(getColor(context, if (canShow) R.color.colorLinkOnSurface else R.color.colorTextSecondary))
            tvPoi.setTextColor(getColor(tvPoi.context, if (canShow) R.color.colorLinkOnSurface else R.color.colorTextPrimary))
            tvPoi.text = field?.name ?: "你在哪里？"
        }

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.colorBackgroundNested)
                .withShadowRadius(100f)
                .applyTo(binding.gradualLayout)
    }

    fun clearPoi() {
        poi = null
    }

    fun selectedPoiClicks(): Observable<Unit> {
        return laySelectedPoi.clicks()
    }

    fun showRecommendPois(pois: List<Poi>) {
        // Recommendations show only while no poi is set and the list has items. Otherwise the
        // container is GONE, and the old list and listener stay.
        val canShow = poi == null && pois.isNotEmpty()
        if (canShow) {
            layRecommendContainer.fadeIn()
        } else {
            layRecommendContainer.visibility = View.GONE
        }

        if (canShow) {
            recyclerView.setItems(pois.map { it.name })
            // The listener captures this call's list, so a clicked index maps into the list
            // currently shown.
            selectListener = {
                selectSubject?.onNext(pois[it])
            }
        }
    }

    fun poiSelectEvents(): Observable<Poi> {
        // Each call replaces the subject, so subscribers from earlier calls no longer get picks.
        // poi is set in doOnNext, so the selection applies only while someone is subscribed.
        val subject = PublishSubject.create<Poi>()
        selectSubject = subject
        return subject.doOnNext {
            poi = it
        }
    }

}
