/*
 * Shows a button in a feed row that asks for location permission. When the request finishes, the
 * row either refreshes and loads the next page, or sends the user to the location settings. The
 * click subscribes to PermissionRequester, and onPermissionResult picks the path.
 */
package app.location.holder

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.collections.FeedHost
import app.feed.menu.NestedViewHolder
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.shape.ShapeBackgrounds
import app.util.ContextUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.loadNextPage
import location.LocationProvider

class LocationPermissionHolder(itemView: View, host: FeedHost<*>) : NestedViewHolder(itemView, host) {

    private val tvOk: TextView = itemView.findViewById<TextView>(R.id.tvOk).also {
        ShapeBackgrounds.fillBuilderWithColor(R.color.jike_card).applyTo(it)
        it.setOnClickListener(::onOkClick)
    }

    private fun onOkClick(view: View) {
        val activity = ContextUtils.getAppCompatActivity(tvOk.context)
        PermissionRequester
                .forActivity(activity)
                .requestAllGranted(arrayOf(Permission.LOCATION), "获取附近动态")
                .subscribe { onPermissionResult(activity, it) }
    }

    private fun onPermissionResult(activity: AppCompatActivity, granted: Boolean) {
        val locationProvider = LocationProvider
        // The path depends on whether location services are on. If they are, the current item is
        // rebound at its own data index so the row redraws, and the page loads more.
        if (locationProvider.isLocationServiceEnabled()) {
            item?.let { bind(it, host.getHolderDataIndex(this)) }
            tvOk.context.loadNextPage()
        } else {
            locationProvider.openLocationSettings(activity)
        }
    }
}
