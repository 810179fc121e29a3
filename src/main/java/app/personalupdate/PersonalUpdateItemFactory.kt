/*
 * Binds the personal-update list item layout to a caller-supplied function that builds an
 * exposure-tracking holder for each parent view and feed host.
 */
package app.personalupdate

import com.weltatix.jike.R

import android.view.View
import app.collections.FeedHost
import app.recommend.ui.RecommendDelegateAdapter
import app.ui.holder2.ItemExposureHolder

class PersonalUpdateItemFactory(
    inner: (parent: View, node: FeedHost<*>) -> ItemExposureHolder<*>
) : RecommendDelegateAdapter(R.layout.list_item_personal_update, inner)
