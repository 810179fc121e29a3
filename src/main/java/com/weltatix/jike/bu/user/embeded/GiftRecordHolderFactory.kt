/*
 * A load-more adapter for GiftRecord items that builds each GiftRecordViewHolder from the
 * gift-record item layout inflated against the parent, passing the adapter itself to the holder.
 */
package com.weltatix.jike.bu.user.embeded

import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.gift2.GiftRecordViewHolder
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.jcoin.GiftRecord

class GiftRecordHolderFactory(clazz: Class<GiftRecordViewHolder>) : BaseLoadMoreAdapter<GiftRecordViewHolder, GiftRecord>(clazz) {
    override fun createItemViewHolder(parent: ViewGroup): GiftRecordViewHolder {
        return GiftRecordViewHolder(ViewUtils.inflateViewFromRoot(R.layout.item_recyclerview_holder_gift_record, parent), this)
    }
}
