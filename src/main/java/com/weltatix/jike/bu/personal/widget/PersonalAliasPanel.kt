/*
 * Builds an editor for a user's alias, with a clear icon, an optional suggested alias, and a
 * confirm control that saves through RelationApi. bindUser does all the setup: it styles the
 * backgrounds, adds the input filters and listeners, prefills the current alias and finally
 * focuses the input. The caller's onDismiss runs when the title is tapped and after a successful
 * save; a successful save also posts AliasChangedEvent on the bus.
 */
package com.weltatix.jike.bu.personal.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import animation.DecorationUtils
import animation.ScaleAnimation
import app.api.RelationApi
import app.common.BusManager
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.util.removeWhitespace
import ui.binding.EditInputBinding
import emojitext.CharSizeConfig
import emojitext.MaxLengthFilter
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import personal.AliasChangedEvent
import app.shape.ShapeBackgrounds
import app.toast.ToastAlert
import app.util.KeyboardUtils
import app.util.ViewBinder

class PersonalAliasPanel(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(EditInputBinding::class.java, context, this, true)

    fun bindUser(user: User, onDismiss: () -> Unit) {
        ShapeBackgrounds.fillBuilderWithColor(2131099700)
                .withShadowRadiusDimen(2131165322)
                .withCornerMask(3)
                .applyTo(binding.root)

        // Editor
        ShapeBackgrounds.fillBuilderWithColor(2131099703)
                .withMaxShadowRadius()
                .applyTo(binding.inputEdit)

        // The filters are appended to any existing ones. Inserted text first has its whitespace
        // removed, then MaxLengthFilter caps it at 24.
        binding.inputEdit.apply {
            // The clear icon is visible only while the text is non-empty, so it updates when the
            // alias is prefilled later in bindUser.
            afterTextChangeEvents().subscribe {
                binding.iconImage.visibility = if (it.editable.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            // strip whitespace from the input and limit its length
            filters = filters + InputFilter { source, _, _, _, _, _ ->
                source.toString().removeWhitespace()
            } + MaxLengthFilter(24, CharSizeConfig(1, 1, 1))
            // An Enter key event returns true and is consumed. IME actions arrive with a null
            // event and return false.
            setOnEditorActionListener { _, _, event ->
                event?.keyCode == KeyEvent.KEYCODE_ENTER
            }
        }

        ShapeBackgrounds.fillBuilderWithColor(2131099690)
                .withMaxShadowRadius()
                .applyTo(binding.counterText)
        // counterText serves as the confirm control, whose click saves the alias below.
        DecorationUtils.applyPressEffect(binding.counterText, ScaleAnimation())

        binding.titleText.setOnClickListener {
            onDismiss.invoke()
        }

        binding.iconImage.setOnClickListener {
            binding.inputEdit.setText("")
        }
        // The alias is set after the listeners are attached, so the clear icon matches the initial
        // text.
        binding.inputEdit.setText(user.alias)
        // When there is a suggestion, the group is revealed. Accepting it fills the input, puts
        // the cursor at the end and hides the group as INVISIBLE, which keeps its layout space.
        user.suggestionAlias?.also { suggestion ->
            binding.group.visibility = View.VISIBLE
            binding.hintText.text = "我关注TA时的昵称：$suggestion"
            binding.actionText.setOnClickListener {
                binding.inputEdit.setText(suggestion)
                binding.inputEdit.setSelection(suggestion.length)
                binding.group.visibility = View.INVISIBLE
            }
        }
        binding.counterText.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.inputEdit)
            // The text is sent as it stands, already without whitespace because of the filter. An
            // empty string is sent as well, for example after the clear icon is tapped.
            RelationApi.editAlias(user.id(), binding.inputEdit.text.toString())
                .doOnError {
                    ToastAlert.showStyled(context, "")
                }
                .subscribe({
                    BusManager.post(AliasChangedEvent())
                    onDismiss.invoke()
                }, {})
        }
        binding.inputEdit.requestFocus()
    }
}
