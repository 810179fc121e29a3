/*
 * Adapter for recharge option tiles; each row inflates list_item_jcoin_topup with this adapter as
 * host.
 */
package com.weltatix.jike.bu.jcoin.recharge

import adapter.BaseLoadMoreAdapter
import android.view.ViewGroup
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.bu.jcoin.recharge.RechargeListHelper.RechargeViewHolder
import com.weltatix.jike.library.data.server.meta.jcoin.Recharge

class RechargeAdapter(cls: Class<RechargeViewHolder>) : BaseLoadMoreAdapter<RechargeViewHolder, Recharge>(cls) {

    /**
     * Both overrides return false, so the base adapter's loading and load-more behaviour is off
     * for this list, which is filled all at once.
     */
    override fun isLoadingEnabled() = false

    override fun isLoadMoreEnabled() = false

    override fun createItemViewHolder(parent: ViewGroup) = RechargeViewHolder(ViewUtils.inflateViewFromRoot(R.layout.list_item_jcoin_topup, parent), this)

}
