/*
 * Binds one CountryCode into a list row showing its optional title, its name and its code. A tap
 * on the row becomes the screen's result: the hosting activity receives the tapped code and
 * closes.
 */
package com.weltatix.jike.bu.login.domain

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.adapter.base.holder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ContentParser
import com.weltatix.jike.core.util.ContextUtils
import io.belvinor.android.sdk.ktx.view.visibleIf

class CountryCodeViewHolder(itemView: View, host: RecyclerHost<CountryCode>) : BaseViewHolder<CountryCode>(itemView, host) {

    @BindView(R.id.tvCountryTitle)
    lateinit var tvCountryTitle: TextView

    @BindView(R.id.tvCountryName)
    lateinit var tvCountryName: TextView

    @BindView(R.id.tvCountryCode)
    lateinit var tvCountryCode: TextView

    override fun bind(prev: CountryCode?, newItem: CountryCode, index: Int) {
        // Whether the title view shows depends on a non-empty title, and its text passes through
        // ContentParser.parse.
        tvCountryTitle.visibleIf { newItem.title.isNotEmpty() }?.text = ContentParser.parse(newItem.title)
        tvCountryName.text = newItem.name
        tvCountryCode.text = newItem.code
    }

    override fun initClicks() {
        super.initClicks()
        itemView.clicks().filter { canClick() }
                .subscribe {
                    // The view's context may be wrapped, so it is unwrapped before the cast to
                    // Activity. The code goes back under the "data" extra.
                    val activity = ContextUtils.unwrapContext(itemView.context) as Activity
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", item.code))
                    activity.finish()
                }
    }
}
