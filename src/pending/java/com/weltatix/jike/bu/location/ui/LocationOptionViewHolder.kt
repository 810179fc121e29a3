/*
 * Binds one location row: it shows the name, adds a letter heading only on the first item of its
 * letter (with the divider hidden there), and passes clicks on the row to the hosting
 * LocationChooserActivity.
 */
package com.weltatix.jike.bu.location.ui

import com.weltatix.jike.R

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.jakewharton.rxbinding3.view.clicks
import app.collections.BaseViewHolder
import com.weltatix.jike.common.location.model.LocationItem
import app.util.ContextUtils
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.util.mapNotNull

import io.belvinor.android.sdk.ktx.view.visibleIf

class LocationOptionViewHolder(itemView: View,
                               host: RecyclerHost<LocationItem>) : BaseViewHolder<LocationItem>(itemView, host) {

    @BindView(R.id.tv_letter_title)
    lateinit var tvLetterTitle: TextView

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.divider_line)
    lateinit var dividerLine: View

    @BindView(R.id.lay_choose)
    lateinit var layChoose: View

    override fun bindEvents() {
        super.bindEvents()
        // Clicks are dropped when no item is bound or the context's activity is not a
        // LocationChooserActivity; the activity is looked up again on each click.
        layChoose.clicks()
                .mapNotNull { item }
                .filter { ContextUtils.findActivity(layChoose.context) is LocationChooserActivity }
                .map { ContextUtils.findActivity(layChoose.context) as LocationChooserActivity }
                .subscribe { activity -> activity.onChoose(item) }
    }

    override fun bindItem(oldItem: LocationItem?, newItem: LocationItem, position: Int) {
        tvName.text = newItem.name
        tvLetterTitle.visibleIf { newItem.firstOfLetter }
        dividerLine.visibleIf { !newItem.firstOfLetter }
        if (newItem.firstOfLetter) {
            // The heading is the upper-cased first pinyin character, e.g. "beijing" gives "B"; an
            // empty pinyin would make substring throw.
            tvLetterTitle.text = newItem.pinyin.substring(0, 1).toUpperCase()
        }
    }

}
