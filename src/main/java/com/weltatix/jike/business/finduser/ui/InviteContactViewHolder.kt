/*
 * Item row for a contact who can be invited by text message. The row shows the contact name from
 * bindData. initView sets up the invite button once: touch feedback, a blue pill-shaped background
 * and a click stream. A click sends an SMS to the contact's raw phone number and logs an
 * "invite_friends" event of type "sms".
 */
package com.weltatix.jike.business.finduser.ui

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.server.meta.finduser.InviteContact
import com.weltatix.jike.global.Navigator
import cn.TouchFeedback
import cn.TouchFeedbackConfig
import com.weltatix.jike.widget.view.ViewStyler

class InviteContactViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<InviteContact>(itemView, host) {

    @BindView(R.id.invite_name)
    lateinit var inviteName: TextView
    @BindView(R.id.invite_btn)
    lateinit var inviteBtn: TextView

    override fun initView() {
        super.initView()
        TouchFeedback.attach(inviteBtn, TouchFeedbackConfig())
        // A corner radius larger than any button height asks for fully rounded ends.
        ViewStyler.background(R.color.jike_blue).cornerRadius(Float.MAX_VALUE).into(inviteBtn)
        // Clicks are dropped while isSelectable() is false. item is read when the click arrives,
        // not when subscribing, so a recycled holder texts the contact it was bound to last.
        RxView.clicks(inviteBtn).filter { isSelectable() }.subscribe {
            Navigator.sendSms(itemView.context, item.phoneNumberRaw, ResourceUtils.getString(R.string.invite_sms_text))
            Analytics.track(Analytics.event("invite_friends", Analytics.getPageName(itemView))
                .put("type", "sms"))
        }
    }

    override fun bindData(contact: InviteContact?, item: InviteContact, position: Int) {
        // Only the name is shown; the phone number is used only on click.
        inviteName.text = item.contactName
    }
}
