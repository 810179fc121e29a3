/*
 * Shows one search suggestion as an icon with two text lines, and logs and opens that suggestion's
 * url whenever the subscription made on itemView emits. onCreate sets up the subscription, and
 * onBind fills the views for each item; the handler reads item when it fires rather than capturing
 * one.
 */
package com.weltatix.jike.business.search.ui.suggestion

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.b.a.b.b_2
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.library.data.server.meta.SearchRelatedSuggestion
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.track.Analytics

class SuggestionViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<SearchRelatedSuggestion>(itemView, host) {
    @BindView
    lateinit var ivIcon: ImageView
    @BindView
    lateinit var tvContent: TextView
    @BindView
    lateinit var tvReason: TextView

    override fun onCreate() {
        super.onCreate()

        b_2.c(itemView).subscribe {
            // With no item set, an emission does nothing: no tracking and no navigation.
            item?.let {
                Analytics.track(it, "search_suggestion_list",
                        "content_type", it.type,
                        "search_text", it.keyword,
                        "content", it.suggestion,
                        "suggestion", it.description,
                        "url", it.url
                )
                // Hides the keyboard of the activity found from the view's context, then opens the
                // url.
                KeyboardUtils.hideKeyboard(ActivityUtil.findActivity(itemView.context))
                Navigator.open(itemView.context, it.url)
            }
        }
    }

    /**
     * oldItem is ignored; every bind reloads the icon and replaces both texts from newItem.
     */
    override fun onBind(oldItem: SearchRelatedSuggestion?, newItem: SearchRelatedSuggestion, position: Int) {
        GlideRequests.with(itemView.context)
                .load(newItem.icon)
                .into(ivIcon)
        tvContent.text = newItem.suggestion
        tvReason.text = newItem.description
    }

}
