package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.server.meta.user.User
import common.KeyboardController
import config.ConfigManager
import databinding.LiveChatInputBinding
import kw.f
import lv.p_2
import service.ServiceProvider
import ui.KeyboardUtils
import user.UserService

class LiveChatInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), KeyboardController {

    private val binding = LiveChatInputBinding.inflate(LayoutInflater.from(context), this, true)
    private val input: InputLayout get() = binding.root
    /**
     * Read once from the current config when the view is built.
     */
    private val maxLength = ConfigManager.current().base.contentMaxLength.liveChat

    init {
        input.setMaxChCount(maxLength)
        input.setupInputMode()
        input.setMentionTargetProvider(MentionTargetProvider(context))
    }

    fun onSendClick(action: (String) -> Unit) {
        // The input is cleared only after action has run with the sent text.
        input.sendClickObs().f { action(it);input.clear() }
    }

    override fun showKeyboard() {
        KeyboardUtils.show(input)
    }

    override fun hideKeyboard() {
        KeyboardUtils.hide(input)
    }

    /**
     * Looks up UserService on each invocation and opens the picker with this view's context.
     */
    private class MentionTargetProvider(private val context: Context) : () -> p_2<User> {
        override fun invoke(): p_2<User> {
            return ServiceProvider.get(UserService::class).pickMentionUser(context)
        }
    }

}
