/*
 * A live-chat text input built on an inflated InputLayout. On creation it caps the character count
 * from app config, hides picture attachment and installs a mention picker as the mention source.
 * Callers get sent text through onSendClick and control the soft keyboard through
 * KeyboardController.
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.server.meta.user.User
import common.KeyboardController
import app.limit.AppConfig
import app.util.KeyboardUtils
import io.reactivex.Single
import search2.MentionPicker
import databinding.LiveChatInputBinding

class LiveChatInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), KeyboardController {

    private val binding = LiveChatInputBinding.inflate(LayoutInflater.from(context), this, true)
    private val input: InputLayout get() = binding.root
    private val maxLength = AppConfig.get().base.contentMaxLength.liveChat

    init {
        // The limit is read once, at construction, from the live-chat entry of the content length
        // config.
        input.setMaxChCount(maxLength)
        input.hidePicture()
        input.setMentionTargetProvider(MentionTargetProvider(context))
    }

    fun onSendClick(action: (String) -> Unit) {
        // The input is cleared only after the action has run on the sent text. Each call
        // subscribes again, so calling twice runs both actions.
        input.observeSendContent().subscribe { action(it);input.clearInput() }
    }

    override fun showKeyboard() {
        KeyboardUtils.showKeyboardFor(input)
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(input)
    }

    /**
     * Called when the input asks for a mention target. It answers with the user chosen in
     * MentionPicker, as a Single.
     */
    private class MentionTargetProvider(private val context: Context) : () -> Single<User> {
        override fun invoke(): Single<User> {
            return MentionPicker.pickMentionUser(context)
        }
    }

}
