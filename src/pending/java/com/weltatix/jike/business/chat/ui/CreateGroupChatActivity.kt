package com.weltatix.jike.business.chat.ui

import android.content.Intent
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.picture.model.TalroLiaExtraOption
import com.weltatix.jike.core.util.ToastUtil
import com.weltatix.jike.data.server.meta.chat.ChatCreationInvitation
import com.weltatix.jike.data.server.meta.chat.Conversation
import com.weltatix.jike.data.server.meta.chat.GroupChatDraft
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.AnalyticsEvent
import com.weltatix.jike.model.api.RxChat
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.ui.presenter.ImagePresenter
import com.weltatix.jike.util.RxLifecycle
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.v
import kotlinx.android.synthetic.main.chat_activity_create_group_chat.*
import java.io.File

/**
 * The screen works only after the intent yields an invitation ID; both the draft and the
 * invitation request use it.
 */
class CreateGroupChatActivity : RgActivity() {

    private lateinit var param: GroupChatDraft

    override val layoutId: Int
        get() = R.layout.chat_activity_create_group_chat

    private lateinit var invitationId: String

    /**
     * Returns false when the "invitationId" extra is missing or empty; invitationId is assigned
     * only in that case.
     */
    override fun parseIntent(intent: Intent): Boolean {
        val value = intent.getStringExtra("invitationId")
        val ready = !value.isNullOrEmpty()
        if (ready) {
            invitationId = value
        }
        return ready
    }

    override fun initViews() {
        super.initViews()
        ViewStyler.stroke(R.color.jike_divider_gray).strokeWidth(0.5f).radius(8f).on(layAvatar)
        ViewStyler.solid(R.color.jike_background_gray).radius(8f).on(etGroupName)
        ViewStyler.solid(R.color.jike_background_gray).radius(8f).on(etIntroduce)
        ViewStyler.solid(R.color.jike_yellow).radius(8f).on(btnDone)
        // Stays disabled until the invitation loads, so a failed load leaves submission blocked.
        btnDone.isEnabled = false

        // Created before the text and upload callbacks below, which all write into this draft.
        this.param = GroupChatDraft(invitationId)

        imagePresenter = object : ImagePresenter(this, "chat") {
            override fun onUploadSuccess(key: String, file: File): v<Any> {
                // Records the uploaded key, which validateAndSubmit requires before creating the
                // group.
                setAvatar(key, file)
                return super.onUploadSuccess(key, file)
            }

            override fun onUploadError(e: Throwable?) {
                ToastUtil.toast("头像上传失败")
            }
        }

        // Each text change is copied into the draft, so validation reads the latest input.
        com.b.a.c.e.b(etGroupName).e(io.reactivex.c.f<CharSequence> { param.name = it.toString() })
        com.b.a.c.e.b(etIntroduce).e(io.reactivex.c.f<CharSequence> { param.introduction = it.toString() })
        com.b.a.b.b_2.c(layAvatar).e(io.reactivex.c.f<Any> {
            val option = TalroLiaExtraOption.build().apply { needGif = false }
            Navigator.start(this, option)
        })
        com.b.a.b.b_2.c(btnDone).e(io.reactivex.c.f<Any> {
            Analytics.track(AnalyticsEvent("create_group_button", currentPage()).params("text", btnDone.text))
            validateAndSubmit()
        })
        // Show the invitation's texts once loaded; lock the form if it cannot be loaded
        val invitation = RxChat.getChatCreationInvitation(invitationId)
                .b(io.reactivex.c.f<ChatCreationInvitation> {
                    tvTitle.text = it.title
                    tvSubtitle.text = it.subtitle
                    btnDone.isEnabled = true
                })
                .a(io.reactivex.c.f<Throwable> {
                    layAvatar.isEnabled = false
                    etGroupName.isEnabled = false
                    etIntroduce.isEnabled = false
                })
        RxLifecycle.bindLife(invitation, this).subscribe()
    }

    override fun getPageName(): String = "CREATE_GROUP_CHAT"

    override fun initContainer() {
        super.initContainer()
        ViewUtils.setupContainer(layContainer)
    }

    private lateinit var imagePresenter: ImagePresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is not passed to the presenter.
        if (data != null) {
            imagePresenter.on(requestCode, resultCode, data)
        }
    }

    private fun setAvatar(avatarKey: String, file: File) {
        param.avatar = avatarKey
        GlideRequests.with(this)
                .load(file)
                .transform(BlurTransform(this, org.jetbrains.anko.b_2.a(this, 4)))
                .into(ivAvatar)
    }

    /**
     * Checks run in order and stop at the first failure, showing only that one toast.
     */
    private fun validateAndSubmit() {
        if (param.avatar.isNullOrEmpty()) {
            ToastUtil.toast("还没有上传群头像哦")
            return
        }
        if (param.name.isEmpty()) {
            ToastUtil.toast("群名称最少输入1个字符")
            return
        }
        // An introduction of 9 characters is rejected; 10 passes.
        if (param.introduction.length < 10) {
            ToastUtil.toast("群简介最少输入10个字符")
            return
        }
        createGroup()
    }

    private fun createGroup() {
        RxLifecycle.bindLife(RxLifecycle.withLatest(RxChat.createGroupChat(param), this, false), this)
                .subscribe(io.reactivex.c.f<Conversation> { conversation ->
                    ToastUtil.toast("建群成功")
                    // With no topic on the returned conversation, the screen just closes.
                    conversation.topic?.let { topic -> Navigator.navigateTo(this, topic) }
                    finish()
                })
    }

}
