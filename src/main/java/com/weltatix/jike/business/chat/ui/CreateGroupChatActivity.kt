/*
 * Builds a group chat from an invitation id passed in the intent. isValidIntent stores the id, and
 * initViews turns it into a GroupChatDraft. Text fields, the avatar upload and the done button all
 * write to or read from that one draft. The invitation request enables the done button when it
 * succeeds and locks the inputs when it fails. The image presenter must exist before
 * onActivityResult forwards the picker result to it, because it uploads the chosen picture and
 * hands the key to setAvatar.
 */
package com.weltatix.jike.business.chat.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.rxlifecycle.RxBinder as RxLifecycle
import app.theme.dip
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.weltatix.jike.R
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.business.picture.model.TalroLiaExtraOption
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.data.server.meta.chat.ChatCreationInvitation
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.data.server.meta.chat.GroupChatDraft
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.RxChat
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.ui.presenter.ImagePresenter
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import java.io.File

class CreateGroupChatActivity : RgActivity() {

    /**
     * The text watchers and setAvatar fill this draft, validateAndSubmit checks it and createGroup
     * sends it. It is created in initViews from invitationId.
     */
    private lateinit var param: GroupChatDraft

    override fun getLayoutResId(): Int = R.layout.chat_activity_create_group_chat

    /**
     * Each of these getters calls findViewById on every access; none caches the view.
     */
    private val layContainer: View get() = findViewById(R.id.layContainer)
    private val layAvatar: View get() = findViewById(R.id.layAvatar)
    private val ivAvatar: ImageView get() = findViewById(R.id.ivAvatar)
    private val etGroupName: EditText get() = findViewById(R.id.etGroupName)
    private val etIntroduce: EditText get() = findViewById(R.id.etIntroduce)
    private val btnDone: TextView get() = findViewById(R.id.btnDone)
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)
    private val tvSubtitle: TextView get() = findViewById(R.id.tvSubtitle)

    private lateinit var invitationId: String

    override fun isValidIntent(intent: Intent): Boolean {
        val value = intent.getStringExtra("invitationId")
        // A missing or empty extra rejects the intent, so the lateinit invitationId is assigned
        // only when this returns true.
        val ready = !value.isNullOrEmpty()
        if (ready) {
            invitationId = value
        }
        return ready
    }

    override fun initViews() {
        super.initViews()
        ViewStyler.stroke(R.color.jike_divider_gray).strokeWidth(0.5f).cornerRadius(8f).into(layAvatar)
        ViewStyler.background(R.color.jike_background_gray).cornerRadius(8f).into(etGroupName)
        ViewStyler.background(R.color.jike_background_gray).cornerRadius(8f).into(etIntroduce)
        ViewStyler.background(R.color.jike_yellow).cornerRadius(8f).into(btnDone)
        // The button stays disabled until the invitation loads and re-enables it at the doOnNext
        // below.
        btnDone.isEnabled = false

        // This reads invitationId, so it depends on isValidIntent having accepted the intent
        // first.
        this.param = GroupChatDraft(invitationId)

        imagePresenter = object : ImagePresenter(this) {
            // Stores the upload key in the draft and shows the local file before returning the
            // base class's result.
            override fun onUploadSuccess(key: String, file: File): Observable<*> {
                setAvatar(key, file)
                return super.onUploadSuccess(key, file)
            }

            override fun onUploadFailed(e: Throwable?) {
                ToastUtil.show("头像上传失败")
            }
        }

        // Each emission overwrites the draft field, so the draft always holds the current text of
        // the field.
        RxTextView.textChanges(etGroupName).subscribe { param.name = it.toString() }
        RxTextView.textChanges(etIntroduce).subscribe { param.introduction = it.toString() }
        RxView.clicks(layAvatar).subscribe {
            // Turns GIF selection off for the avatar picker.
            val option = TalroLiaExtraOption.build().apply { needGif = false }
            Navigator.start(this, option)
        }
        RxView.clicks(btnDone).subscribe {
            Analytics.track(Analytics.newEvent("create_group_button", getCurrentPageName().name).put("text", btnDone.text))
            validateAndSubmit()
        }
        // Show the invitation's texts once loaded; lock the form if it cannot be loaded
        val invitation = RxChat.getChatCreationInvitation(invitationId)
                .doOnNext {
                    tvTitle.text = it.title
                    tvSubtitle.text = it.subtitle
                    btnDone.isEnabled = true
                }
                .doOnError {
                    layAvatar.isEnabled = false
                    etGroupName.isEnabled = false
                    etIntroduce.isEnabled = false
                }
        // The empty error handler keeps the failure from going unhandled; by that point doOnError
        // has already disabled the inputs.
        RxLifecycle.bindLifecycle(invitation, this).subscribe({}, {})
    }

    override fun initWindow() {
        super.initWindow()
        ViewUtils.fitStatusBar(layContainer)
    }

    private lateinit var imagePresenter: ImagePresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent, for example from a cancelled picker, is not forwarded.
        if (data != null) {
            imagePresenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setAvatar(avatarKey: String, file: File) {
        param.avatar = avatarKey
        GlideApp.with(this)
                .load(file)
                .transform(BlurTransform(this, dip(4).toFloat()))
                .into(ivAvatar)
    }

    private fun validateAndSubmit() {
        // The checks run in order: avatar, then name, then introduction. The first failure shows
        // its toast and stops. For example, an avatar, the name "ab" and a 9-character
        // introduction reach the third check and show the 10-character message.
        if (param.avatar.isNullOrEmpty()) {
            ToastUtil.show("还没有上传群头像哦")
            return
        }
        if (param.name.isEmpty()) {
            ToastUtil.show("群名称最少输入1个字符")
            return
        }
        if (param.introduction.length < 10) {
            ToastUtil.show("群简介最少输入10个字符")
            return
        }
        createGroup()
    }

    private fun createGroup() {
        // The request runs with a loading indicator and is bound to the activity lifecycle. On
        // success it shows a toast, opens the topic if there is one and closes the screen.
        RxLifecycle.bindLifecycle(RxLifecycle.withLoading(RxChat.createGroupChat(param), this, false), this)
                .subscribe { conversation: Conversation ->
                    ToastUtil.show("建群成功")
                    // When topic is null, the screen only finishes and navigates nowhere.
                    conversation.topic?.let { topic -> Navigator.openTopic(this, topic) }
                    finish()
                }
    }

}
