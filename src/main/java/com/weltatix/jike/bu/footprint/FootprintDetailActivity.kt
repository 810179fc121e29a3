/*
 * Shows one user's footprint on a full-screen Mapbox map, and accepts the launching intent only if
 * it carries UserIds with a username. initViews sets up Mapbox, adds a MapView to the layout's
 * frame and then loads the footprint through AccountApi. A result fades the map in and draws it,
 * completion fades in the back button, and an error closes the screen. Each overridden lifecycle
 * callback is passed on to the MapView, and finish always plays a fade and shrink transition.
 */
package com.weltatix.jike.bu.footprint

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import animation.ElevationAnimation
import animation.DecorationUtils
import app.api.AccountApi
import app.util.ViewBinder
import com.mapbox.mapboxsdk.maps.MapView
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.footprint.data.Footprint
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import databinding.FootprintDetailBinding
import app.delegate.createLazy
import app.view.animation.fadeIn
import app.rxlifecycle.bindObservable
import app.footprint.FootprintMapManager
import com.jakewharton.rxbinding3.view.clicks
import app.page.ContentInfo
import app.shape.ShapeBackgrounds

class FootprintDetailActivity : RgActivity() {

    private lateinit var mapView: MapView
    private lateinit var tvBack: TextView

    private var userIds: UserIds? = null

    private val enabledByDefault = false

    /**
     * The binding is created lazily from the first child of the content frame, so it must only be
     * read after the layout from getLayoutResId has been set; if the frame has no child, the !!
     * throws.
     */
    private val binding: FootprintDetailBinding by createLazy {
        val root = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        ViewBinder.bind(FootprintDetailBinding::class.java, root!!)
    }

    override fun getPageName(): PageName {
        return PageName.FOOTPRINT_MAP
    }

    override fun getPageContext(): ContentInfo? {
        return ContentInfo.create(userIds?.username, ContentType.USER)
    }

    override fun isEnabledByDefault(): Boolean {
        return enabledByDefault
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // Keeps the ids so getPageContext can report the username; an intent with no extra, or
        // with one lacking a username, is rejected.
        userIds = intent.getParcelableExtra("userIds")
        return userIds?.hasUsername() ?: false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_footprint
    }

    override fun shouldApplyDecorFix(): Boolean = true

    override fun shouldUseLightStatusBar(): Boolean = false

    override fun initViews() {
        tvBack = binding.tvBack
        // The layout holds a plain frame for the map (a MapView can't be inflated before Mapbox is
        // set up), so Mapbox is set up and the map built here.
        FootprintMapManager.initMapbox(applicationContext)
        mapView = MapView(this).also {
            binding.mapView.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // The username is read from the intent again, and falls back to an empty string when the
        // extra is absent.
        AccountApi.getFootprint(intent.getParcelableExtra<UserIds>("userIds")?.username ?: "")
                .doOnError { onLoadError(it) }
                .doOnComplete { fadeInBackButton() }
                .bindObservable(this)
                .subscribe({
                    // doOnError already closes the screen on failure; the empty error consumer
                    // below stops RxJava from raising OnErrorNotImplementedException.
                    showFootprintOnMap(it)
                }, {})

        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_back_button)
                .applyTo(tvBack)
        // Gives the back button an elevation animation of 3f; its clicks are bound to this
        // activity's lifecycle and only call finish.
        DecorationUtils.attach(tvBack, ElevationAnimation(3f))
        tvBack.clicks().bindObservable(this)
                .subscribe { onBackClick(it) }
    }

    private fun onBackClick(it: Unit?) {
        finish()
    }

    private fun showFootprintOnMap(it: Footprint?) {
        mapView.fadeIn()
        // Assumes the footprint is non-null; a null item would throw here.
        FootprintMapManager.showFootprint(mapView, it!!)
    }

    private fun fadeInBackButton() {
        tvBack.fadeIn()
    }

    private fun onLoadError(e: Throwable) {
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so every way of closing, including load errors and the back
        // button, plays the fade-in and shrink-out animations instead of the default exit.
        overridePendingTransition(R.anim.fade_in, R.anim.shrink_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mapView is a lateinit set only in initViews, so this call depends on initViews having
        // run during super.onCreate; otherwise the access throws.
        mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map write its own state into the same bundle the activity saves.
        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }
}
