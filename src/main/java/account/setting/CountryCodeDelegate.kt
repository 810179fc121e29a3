/*
 * Adapter that creates a CountryCodeViewHolder for each row from the country-code list item
 * layout, passing itself in as the holder's host, and reports an item margin of half a dip in
 * pixels.
 */
package account.setting

import adapter.BaseLoadMoreAdapter
import android.view.ViewGroup
import com.weltatix.jike.business.account.R
import app.sso.PlatformItem
import app.theme.dipToPx
import app.util.ViewUtils

class CountryCodeDelegate : BaseLoadMoreAdapter<CountryCodeViewHolder, PlatformItem>(CountryCodeViewHolder::class.java) {

    override fun getItemMargin(): Int {
        return context.dipToPx(0.5f)
    }

    override fun createItemViewHolder(parent: ViewGroup): CountryCodeViewHolder {
        return CountryCodeViewHolder(ViewUtils.inflateViewFromRoot(R.layout.list_item_country_code, parent), this)
    }

}
