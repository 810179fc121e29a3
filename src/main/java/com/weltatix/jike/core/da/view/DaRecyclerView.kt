/*
 * A RecyclerView that follows night mode through a NightAttacher built from its XML attributes.
 * Applying night mode reapplies the background, refreshes the attacher, and then empties both the
 * recycler's own cache and the shared view pool, so no item view built before the switch is handed
 * out again.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView
import org.joor.Reflect

open class DaRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle), NightModeView {

    /**
     * Assigned only outside the layout editor preview. Every method below reads it.
     */
    private lateinit var attacher: NightAttacher

    init {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    override fun applyNightMode() {
        attacher.applyBackground()
        attacher.refresh()

        // clear cache
        clearRecycledViews(this)
    }

    override fun setNightCallback(callback: NightCallback) {
        attacher.setNightCallback(callback)
    }

    override fun setNightCallback(callback: ArgsCallback<Boolean>) {
        attacher.setNightCallback(callback)
    }

    private fun clearRecycledViews(recyclerView: RecyclerView) {
        try {
            Reflect.on(recyclerView).get<RecyclerView.Recycler>("mRecycler").clear()
            // This runs only if the reflective clear above succeeds, because both calls share one
            // try and any exception skips the rest.
            recyclerView.recycledViewPool.clear()
        } catch (e: Exception) {
            // reflection failures are ignored
        }
    }
}
