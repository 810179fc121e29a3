package com.weltatix.jike.business.chat.ui

import android.content.Intent
import android.view.View
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.ChatManager
import com.weltatix.jike.business.picture.ui.AvatarPresenter
import com.weltatix.jike.business.picture.ui.BasePictureActivity
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.util.ToastUtil
import com.weltatix.jike.data.server.meta.chat.Conversation
import com.weltatix.jike.ktx.common.setAll
import com.weltatix.jike.model.api.RxChat
import io.reactivex.v
import java.util.Collections

class GroupChatAvatarActivity : BasePictureActivity() {
    override val layoutId: Int
        get() = R.layout.activity_avatar_picture

    private lateinit var conversation: Conversation

    override fun parseIntent(intent: Intent): Boolean {
        // Read before the superclass parse; the upload callback needs this conversation.
        conversation = intent.getParcelableExtra("chat_conversation")
        return super.parseIntent(intent)
    }

    @BindView(R.id.tvChangeAvatar)
    lateinit var tvChangeAvatar: View

    override fun initViews() {
        super.initViews()
        avatarPresenter = object : AvatarPresenter(tvChangeAvatar, "chat") {
            override fun onUploadSuccess(key: String): v<Any> =
                    RxChat.modifyGroupChatAvatar(conversation, key)
                            .b(io.reactivex.c.f<Conversation> {
                                // The list is replaced by the single picture returned from the
                                // server, then row 0 is reported as inserted.
                                picOption.pictures.setAll(Collections.singletonList(it.picture))
                                picturePresenter.notifyItemInserted(0)
                                // Passes the updated conversation to the chat dispatcher as well
                                // as this screen.
                                ChatManager.dispatcher().updateConversation(it)
                            })
                            .g(io.reactivex.c.g<Conversation, Any> { it })

            override fun onUploadError(e: Throwable?) {
                // The error may be null; the toast shows either way.
                e?.let { Logger.log(it) }
                ToastUtil.toast("修改头像失败")
            }
        }
    }

    private lateinit var avatarPresenter: AvatarPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is not passed to the presenter.
        if (data != null) {
            avatarPresenter.on(requestCode, resultCode, data)
        }
    }
}
