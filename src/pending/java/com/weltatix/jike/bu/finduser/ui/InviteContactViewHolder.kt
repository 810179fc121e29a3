/*
 * Shows a contact's name and, when the invite button is used, opens an SMS to that contact's raw
 * phone number with the invite text. bindData only sets the name. initView styles the button once
 * per holder and wires the invite. The contact comes from `item` inside the lambda given to mapTo,
 * so the holder's current contact is used, not one captured when initView ran. The download link
 * from the manifest gets utm_source=sms added through Uri.Builder; if the link already has a
 * query, the pair is added after an ampersand.
 */
package com.weltatix.jike.bu.finduser.ui

import android.net.Uri
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.base.ui.holder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.finduser.InviteContact
import com.weltatix.jike.global.DcManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.widget.touch.FadeIn
import com.weltatix.jike.widget.touch.TouchFeedback
import com.weltatix.jike.widget.view.FollowActions
import f.g.a.c.a

class InviteContactViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<InviteContact>(itemView, host) {

    @BindView(R.id.invite_btn)
    lateinit var inviteBtn: TextView

    @BindView(R.id.invite_name)
    lateinit var inviteName: TextView

    /**
     * The phone number is not read here; it is read from the holder's current item only when an
     * invite is sent.
     */
    override fun bindData(contact: InviteContact?, newItem: InviteContact, i: Int) {
        inviteName.text = newItem.contactName
    }

    override fun initView() {
        super.initView()
        // Fade feedback and the solid rounded background do not depend on the contact, so they are
        // applied once per holder rather than on every bind.
        TouchFeedback.attach(inviteBtn, FadeIn())
        FollowActions.solidColor(2131099825).rounded().applyTo(inviteBtn)

        // 点击按钮后给该联系人发送邀请短信
        RxUtils.mapTo(a.b(inviteBtn)) { item }
                .c { contact ->
                    val number = contact.phoneNumberRaw
                    // 下载链接
                    val link = DcManager.manifestInstance().base.pageUrls.jikeDownload
                    // 在下载链接后面加上统计字段
                    val uri = Uri.parse(link).buildUpon()
                            .appendQueryParameter("utm_source", "sms")
                            .build()
                    // The body passed here is the invite text, whose download link carries
                    // utm_source=sms as a query parameter.
                    Navigator.sendSms(itemView.context, number, inviteBtn.context.getString(R.string.invite_sms_text, uri.toString()))
                }
    }
}
