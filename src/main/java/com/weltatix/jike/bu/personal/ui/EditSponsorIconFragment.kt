/*
 * Shows the sponsor icons from the "sponsorIconList" config as a list without pull-to-refresh.
 * Each load appends SponsorIcon.none as the last entry. Users whose account has used an NFT avatar
 * also get a footer, built from a content-list layout and held by the same holder type as the
 * icons.
 */
package com.weltatix.jike.bu.personal.ui

import app.account2.AccountHelper
import adapter.BaseLoadMoreAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.api.ConfigApi
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.SponsorIcon
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import ui.binding.ContentListBinding
import io.reactivex.Observable
import list.ListItem
import page.PagedListBase
import app.shape.ShapeBackgrounds
import app.util.ViewUtils

class EditSponsorIconFragment : PagedListBase<ListItem<*>>() {

    class SponsorIconAdapter(clazz: Class<SponsorIconHolder>) : BaseLoadMoreAdapter<SponsorIconHolder, SponsorIcon>(clazz) {
        /**
         * Rows and the optional footer both use SponsorIconHolder, the footer with a different
         * layout.
         */
        override fun createItemViewHolder(parent: ViewGroup) = SponsorIconHolder(ViewUtils.inflateViewFromRoot(R.layout.item_edit_sponsor_icon, parent), this)
    }

    override fun defaultPageName() = PageName.EDIT_SPONSOR_LOGO

    override fun createRefreshLayout() = null

    override fun getPageTitle(): String {
        val ctx = requireContext()
        return ctx.getString(R.string.jike_sponsor_mark)
    }

    override fun createAdapter() = SponsorIconAdapter(SponsorIconHolder::class.java).also { adapter ->
        if (AccountHelper.instance.me.hasUsedNFTAvatar()) {
            adapter.setFooterCreator {
                val binding = ContentListBinding.inflate(LayoutInflater.from(requireContext()))
                ShapeBackgrounds.fillBuilderWithColor(R.color.content_secondary)
                        .withMaxShadowRadius()
                        .applyTo(binding.contentLayout)
                SponsorIconHolder(binding.root, adapter)
            }
        }
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : RgRecyclerView<SponsorIcon>(coreActivity) {

            override fun loadPageData(page: Int): Observable<List<SponsorIcon>> {
                // The page argument is unused, so every request fetches the full config list.
                return ConfigApi.getConfigs("sponsorIconList")
                        .map { it.sponsorIcons }
                        .doOnNext { it.add(SponsorIcon.none) }
            }
        }
    }
}
