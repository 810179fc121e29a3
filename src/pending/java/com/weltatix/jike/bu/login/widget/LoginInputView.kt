/*
 * Base for login forms with up to two text fields and an action button. A subclass supplies the
 * layout, and init wires whichever of edittextContainerUp and edittextContainerDown exist. The
 * button is styled as enabled only when every enabled field has non-blank text. Init runs in
 * order: inflate, style and watch the fields, hook the button, style it disabled, read the lv_
 * attributes, then call setupView for subclass wiring. Pressing the button hides any toast and
 * calls onActionPerformed, where the subclass's checks decide whether actionClick fires.
 */
package com.weltatix.jike.bu.login.widget

import android.content.Context
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.material.internal.CheckableImageButton
import com.weltatix.jike.R
import com.weltatix.jike.core.listener.SimpleTextWatcher
import com.weltatix.jike.core.util.hideToast
import com.weltatix.jike.widget.view.FollowActions
import f.g.a.c.b

/**
 * 登录样式的 upper-layer 输入框和 bottom-layer 输入框
 */
abstract class LoginInputView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attr, defStyleAttr) {

    /**
     * Called by subclasses once their input checks pass; this base class never invokes it itself.
     */
    var actionClick: () -> Unit = {}

    /**
     * These stay null when the layout lacks the matching container, and every use of them here is
     * null-safe.
     */
    var etUp: EditText? = null
    var etDown: EditText? = null

    protected var tvAction: TextView
    private var togglePasswordButton: CheckableImageButton? = null

    private var upEnabled = true
    private var downEnabled = true

    @LayoutRes
    protected abstract fun layoutId(): Int

    init {
        // layoutId() is called from the constructor before subclass property initializers run, so
        // overrides must return a constant and not read subclass fields.
        View.inflate(context, layoutId(), this)

        val edittextContainerUp: View? = findViewById(R.id.edittextContainerUp)
        if (null != edittextContainerUp) {
            etUp = edittextContainerUp.findViewById(R.id.etUp)
            FollowActions.strokeColor(R.color.input_stroke).strokeWidth(1).cornerRadius(8F).applyTo(edittextContainerUp)
        }

        val edittextContainerDown: View? = findViewById(R.id.edittextContainerDown)
        if (null != edittextContainerDown) {
            etDown = edittextContainerDown.findViewById(R.id.etDown)
            FollowActions.strokeColor(R.color.input_stroke).strokeWidth(1).cornerRadius(8F).applyTo(edittextContainerDown)
        }

        etUp?.let { et ->
            et.addTextChangedListener(object : SimpleTextWatcher {
                override fun afterTextChanged(s: Editable) {
                    updateActionEnabled()
                }
            })
        }
        etDown?.let { et ->
            et.addTextChangedListener(object : SimpleTextWatcher {
                override fun afterTextChanged(s: Editable) {
                    updateActionEnabled()
                }
            })
        }

        tvAction = findViewById(R.id.tvAction)
        tvAction.b().c {
            context.hideToast()
            onActionPerformed()
        }
        // Styled as disabled because both fields start empty, and the text watchers restyle it on
        // input. The lv_ flags are read after this, so a field hidden via XML stops counting only
        // at the next text change.
        setActionEnabled(false)

        togglePasswordButton = findViewById(R.id.togglePasswordButton)
        togglePasswordButton?.setOnClickListener { togglePasswordVisibility() }
        context.obtainStyledAttributes(attr, R.styleable.LoginInputView).run {
            // Only attributes present in the XML are visited, so missing ones leave upEnabled and
            // downEnabled at true.
            for (i in 0 until indexCount) {
                when (getIndex(i)) {
                    R.styleable.LoginInputView_lv_actionText -> setActionText(getString(R.styleable.LoginInputView_lv_actionText))
                    R.styleable.LoginInputView_lv_upEnabled -> {
                        upEnabled = getBoolean(R.styleable.LoginInputView_lv_upEnabled, true)
                        edittextContainerUp?.visibility = if (upEnabled) View.VISIBLE else View.GONE
                    }
                    R.styleable.LoginInputView_lv_downEnabled -> {
                        downEnabled = getBoolean(R.styleable.LoginInputView_lv_downEnabled, true)
                        edittextContainerDown?.visibility = if (downEnabled) View.VISIBLE else View.GONE
                    }
                }
            }
            recycle()
        }

        setupView(attr)
    }

    protected open fun setupView(attr: AttributeSet?) {}

    protected open fun onActionPerformed() {}

    /**
     * A disabled field counts as satisfied. For example, with upEnabled false and etDown holding "
     * ab ", the result is true && true and the button turns active. Whitespace-only text trims to
     * empty and keeps it inactive.
     */
    private fun updateActionEnabled() {
        val upTextOk = !upEnabled || etUp?.text.toString().trim().isNotEmpty()
        val downTextOk = !downEnabled || etDown?.text.toString().trim().isNotEmpty()
        setActionEnabled(upTextOk && downTextOk)
    }

    /**
     * Only restyles the button by changing the fill and text colour; it does not change
     * clickability.
     */
    fun setActionEnabled(enabled: Boolean) {
        FollowActions.fillColor(if (enabled) R.color.tint_brand else R.color.divider)
                .elevation(8F)
                .applyTo(tvAction)

        tvAction.setTextColor(ContextCompat.getColor(context, if (enabled) R.color.white else R.color.text_3))
    }

    fun setActionText(text: String?) {
        tvAction.text = text
    }

    /**
     * The caret is moved to the end so further typing appends.
     */
    fun setEtUpText(text: String) {
        etUp?.run {
            setText(text)
            setSelection(text.length)
        }
    }

    /**
     * Switches etDown between visible and masked text, where checked means visible. The caret
     * position is saved first and restored afterwards, so it stays in place once the
     * transformation changes.
     */
    private fun togglePasswordVisibility() {
        val toggle = togglePasswordButton ?: return
        val text = etDown ?: return
        val cursor = text.selectionEnd
        toggle.isChecked = !toggle.isChecked
        text.transformationMethod = when {
            toggle.isChecked -> null
            else -> PasswordTransformationMethod()
        }
        text.setSelection(cursor)
    }
}
