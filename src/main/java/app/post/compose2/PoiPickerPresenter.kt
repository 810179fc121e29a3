/*
 * Manages the composer's place (Poi) attachment as an ObservableValue. Picks from the view's
 * recommendation list are relayed and tracked as clicks. A tap, once location is enabled, opens
 * PostSelectPoiActivity, and a returned "lbsPoi" goes through set. set updates or clears the view
 * and emits. observe drops a value equal to the previous one and records each value in lastValue,
 * which get reads.
 */
package app.post.compose2

import app.activityresult.TransferResultLauncher
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.weltatix.jike.bu.lbs.ui.PostSelectPoiActivity
import com.weltatix.jike.library.data.server.meta.Poi
import app.createpost.ObservableValue
import app.createpost.PoiAttachmentView
import location2.LocationPermissionDialog
import io.reactivex.Observable
import app.rxlifecycle.bindObservable
import com.jakewharton.rxrelay2.PublishRelay
import app.page.TrackBuilder

class PoiPickerPresenter(private val poiPicker: PoiAttachmentView,
                         private val lifecycleOwner: LifecycleOwner) : ObservableValue<Poi, Poi?> {

    private val subject = PublishRelay.create<Poi>()

    /**
     * Written only inside observe's filter, so get reflects values a subscriber has seen and stays
     * Poi.NONE until then.
     */
    private var lastValue: Poi = Poi.NONE

    init {
        poiPicker.observePoi().bindObservable(lifecycleOwner).subscribe { poi ->
            subject.accept(poi)

            TrackBuilder.fromPageTrackable(poi)
                    .clickEvent("post_tag_recommend_click")
                    .contentInfo { setContent(poi.name) }
                    .track()
        }

        poiPicker.observeActivity().bindObservable(lifecycleOwner).subscribe { activity ->
            LocationPermissionDialog.ensureLocationEnabled(activity) {
                val intent = Intent(activity, PostSelectPoiActivity::class.java)
                // The current selection goes out under the same "lbsPoi" key the result is read
                // from; a result without it changes nothing.
                intent.putExtra("lbsPoi", get())
                TransferResultLauncher(activity).getResult(intent).toObservable().bindObservable(lifecycleOwner)
                        .subscribe { bundle -> bundle.getParcelable<Poi>("lbsPoi")?.let(this::set) }
            }
        }
    }

    override fun observe(): Observable<Poi> = subject.filter { p -> (lastValue != p).also { lastValue = p } }

    override fun get(): Poi? = lastValue.takeIf { it != Poi.NONE }

    fun showRecommendedPois(pois: List<Poi>) {
        poiPicker.setPois(pois)
        // A view event is tracked only for a non-empty list. It is attributed to the first poi,
        // with the names joined by commas, e.g. "A,B".
        if (pois.isNotEmpty()) {
            TrackBuilder.fromPageTrackable(pois.first())
                    .viewEvent("post_tag_recommend_view")
                    .contentInfo { setContent(pois.joinToString(",") { poi -> poi.name }) }
                    .track()
        }
    }

    override fun set(t: Poi) {
        t.takeIf { it != Poi.NONE }?.also {
            poiPicker.setPoi(it)
        } ?: poiPicker.clear()

        subject.accept(t)
    }

}
