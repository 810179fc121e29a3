/*
 * Supplies gift-record rows to a load-more list; each row holder inflates
 * list_item_gift_record_gift_sender inside the parent and gets this adapter as its host.
 */
package com.weltatix.jike.bu.jcoin.gift

import adapter.BaseLoadMoreAdapter
import android.view.ViewGroup
import app.gift2.GiftRecordViewHolder
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.jcoin.GiftRecord

class GiftRecordListAdapter(cls: Class<GiftRecordViewHolder>) : BaseLoadMoreAdapter<GiftRecordViewHolder, GiftRecord>(cls) {

    override fun createItemViewHolder(parent: ViewGroup): GiftRecordViewHolder {
        return GiftRecordViewHolder(ViewUtils.inflateViewFromRoot(R.layout.list_item_gift_record_gift_sender, parent), this)
    }

}
