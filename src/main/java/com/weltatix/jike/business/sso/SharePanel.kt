package com.weltatix.jike.business.sso

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.share5.ShareResult
import app.share8.ShareHelper
import kotlinx.coroutines.launch

/**
 * The older share panel, written from ShareHelper, its caller: [show] lays out one item a target in
 * the dialog's container after [showDelay] ms; a tap tells [onItemClick], then hands the target's
 * option to the built share code (app.share8 ShareHelper.awaitShare), and a share that went through
 * tells [onShared]. The share outlives the panel's dialog and screen, which the caller may close.
 */
class SharePanel(private val activity: Activity) {

    fun interface EntryListener {
        fun onEntry(entry: Map.Entry<String, ShareAction.Target>)
    }

    private var items: List<Map.Entry<String, ShareAction.Target>> = emptyList()

    fun setItems(items: List<Map.Entry<String, ShareAction.Target>>) {
        this.items = items
    }

    fun show(container: ViewGroup, onItemClick: EntryListener, onShared: EntryListener, showDelay: Int) {
        container.postDelayed({
            container.removeAllViews()
            for (entry in items) {
                val item = TextView(activity)
                item.text = entry.value.option.title
                item.gravity = Gravity.CENTER
                item.setCompoundDrawablesWithIntrinsicBounds(0, entry.value.option.icon, 0, 0)
                item.setOnClickListener {
                    onItemClick.onEntry(entry)
                    ProcessLifecycleOwner.get().lifecycleScope.launch {
                        if (ShareHelper.awaitShare(activity, entry.value.option) is ShareResult.Selected) {
                            onShared.onEntry(entry)
                        }
                    }
                }
                container.addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }, showDelay.toLong())
    }
}
