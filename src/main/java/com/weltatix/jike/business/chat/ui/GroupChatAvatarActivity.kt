/*
 * Shows a group chat's avatar in the picture pager and lets the user replace it. The conversation
 * comes from the intent. A presenter tied to the change-avatar view handles picking and uploading
 * the image. When an upload succeeds, the key is sent to the server, and the returned conversation
 * both replaces the pager's picture list and is dispatched to ChatManager. onActivityResult
 * forwards picker results to the presenter, which initViews must already have created.
 */
package com.weltatix.jike.business.chat.ui

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.Guideline
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.ChatManager
import com.weltatix.jike.business.picture.ui.AvatarPresenter
import com.weltatix.jike.business.picture.ui.BasePictureActivity
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.ktx.common.setAll
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import com.weltatix.jike.model.api.RxChat
import io.reactivex.Observable
import picture2.PicturePagerAdapter
import java.util.Collections

class GroupChatAvatarActivity : BasePictureActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_avatar_picture

    override val viewPager: RgViewPager get() = findViewById(R.id.pager)

    override val guideline: Guideline? get() = findViewById(R.id.guideline)

    private lateinit var conversation: Conversation

    override fun isValidIntent(intent: Intent): Boolean {
        // The parcelable is read before the base check, and the base class alone decides whether
        // the intent is valid.
        conversation = intent.getParcelableExtra("chat_conversation")
        return super.isValidIntent(intent)
    }

    val tvChangeAvatar: View get() = findViewById(R.id.tvChangeAvatar)

    override fun initViews() {
        super.initViews()
        // The presenter is bound to tvChangeAvatar and created here, so onActivityResult relies on
        // initViews having run.
        avatarPresenter = object : AvatarPresenter(tvChangeAvatar) {
            override fun onUploadSuccess(key: String): Observable<Any> =
                    RxChat.modifyGroupChatAvatar(conversation, key)
                            .doOnNext {
                                // The list is replaced by the single picture returned from the
                                // server, then page 0 is drawn again.
                                picOption.pictures.setAll(Collections.singletonList(Picture(it.picture.picUrl)))
                                (viewPager.adapter as PicturePagerAdapter).selectPage(0, true)
                                // The updated conversation is dispatched so that other consumers
                                // of ChatManager receive the new avatar.
                                ChatManager.instance.dispatchConversation(it)
                            }
                            .map<Any> { it }

            override fun onUploadError(e: Throwable?) {
                // A null error is not logged, but the failure toast still shows.
                e?.let { Logger.log(it) }
                ToastUtil.show("修改头像失败")
            }
        }
    }

    private lateinit var avatarPresenter: AvatarPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are not passed to the presenter.
        if (data != null) {
            avatarPresenter.onActivityResult(requestCode, resultCode, data)
        }
    }
}
