/*
 * Provides the shared shell of a login form: a subclass supplies the layout, and this base finds
 * an optional upper and lower input, outlines them, and styles an action button as enabled only
 * while every shown input holds non-blank text. Construction runs in a fixed order: inflate, find
 * views, attach text watchers, read XML attributes, then call the setupView hook, before any
 * subclass init block or property initializer. Tapping the action hides the keyboard and hands
 * control to onViewsReady. A checkable button can switch the lower input between masked and plain
 * text.
 */
package com.weltatix.jike.business.account.ui.widget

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
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.clicks
import app.shape.ShapeBackgrounds
import app.text.SimpleTextWatcher
import app.util.KeyboardUtils
import com.google.android.material.internal.CheckableImageButton
import com.weltatix.jike.business.account.R

abstract class LoginInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to true, so an input counts toward the action state unless the XML attribute hides
     * it.
     */
    private var upShown = true
    private var downShown = true

    /**
     * Null when the layout has no lay_up container, because the input is looked up only inside it;
     * the same holds for etDown and lay_down.
     */
    var etUp: EditText? = null
    var etDown: EditText? = null
    protected lateinit var tvAction: TextView

    private var passwordToggle: CheckableImageButton? = null

    /**
     * Subclasses invoke this from onViewsReady once their checks pass; the base never calls it
     * directly.
     */
    var actionClick: () -> Unit = {}

    init {
        inflate(context, getLayoutId(), this)

        val upLay = findViewById<View>(R.id.lay_up)?.also {
            etUp = it.findViewById(R.id.et_up)

            ShapeBackgrounds.strokeBuilderWithColor(R.color.tint_separator)
                .withStrokeWidth(1f)
                .withCornerRadius(8f)
                .applyTo(it)
        }
        val downLay = findViewById<View>(R.id.lay_down)?.also {
            etDown = it.findViewById(R.id.et_down)

            ShapeBackgrounds.strokeBuilderWithColor(R.color.tint_separator)
                .withStrokeWidth(1f)
                .withCornerRadius(8f)
                .applyTo(it)
        }

        etUp?.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateActionState()
            }
        })
        etDown?.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateActionState()
            }
        })

        tvAction = findViewById(R.id.tvAction)
        tvAction.clicks().subscribe { onActionTextClick() }
        // Starts with the disabled look because updateActionState only runs after a text change.
        setActionEnabled(false)

        // 密码显隐切换按钮
        passwordToggle = findViewById(R.id.iv_password_toggle)
        passwordToggle?.setOnClickListener { onPasswordToggleClick() }

        context.obtainStyledAttributes(attrs, R.styleable.LoginInputView).apply {
            // getIndex yields only the attributes actually set in XML, so absent ones keep the
            // defaults above.
            for (i in 0 until indexCount) {
                val index = getIndex(i)
                when (index) {
                    R.styleable.LoginInputView_liv_up_show -> {
                        upShown = getBoolean(R.styleable.LoginInputView_liv_up_show, true)
                        upLay?.isVisible = upShown
                    }
                    R.styleable.LoginInputView_liv_down_show -> {
                        downShown = getBoolean(R.styleable.LoginInputView_liv_down_show, true)
                        downLay?.isVisible = downShown
                    }
                    R.styleable.LoginInputView_liv_action_text -> setActionText(getString(index))
                }
            }
            recycle()
        }

        // Called last, so subclasses can use the inflated views and parsed visibility; fields that
        // subclasses initialize in their own declarations or init blocks are not yet set at this
        // point.
        setupView(attrs)
    }

    /**
     * 子类初始化
     */
    protected open fun setupView(attrs: AttributeSet?) = Unit

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    private fun onActionTextClick() {
        KeyboardUtils.hideKeyboard(context)
        onViewsReady()
    }

    private fun onPasswordToggleClick() {
        togglePasswordVisibility()
    }

    /**
     * 密码可见性：
     * - transformationMethod = null → 明文
     * - transformationMethod = PasswordTransformationMethod → 密码模式
     * 切换后保持光标位置
     */
    private fun togglePasswordVisibility() {
        // Does nothing if the layout lacks either the toggle or the lower input.
        val toggle = passwordToggle ?: return
        val et = etDown ?: return
        val selection = et.selectionEnd
        toggle.isChecked = !toggle.isChecked
        et.transformationMethod = if (toggle.isChecked) {
            null
        } else {
            PasswordTransformationMethod()
        }
        et.setSelection(selection)
    }

    protected open fun onViewsReady() = Unit

    private fun updateActionState() {
        // Hidden or missing inputs are ignored. For example, with liv_down_show false and upper
        // text "  abc ", trimming leaves "abc", so the action turns enabled.
        val canAct = (etUp == null || !upShown || etUp!!.text.toString().trim().isNotEmpty()) &&
                (etDown == null || !downShown || etDown!!.text.toString().trim().isNotEmpty())
        setActionEnabled(canAct)
    }

    /**
     * Only the fill, shadow and text colour change; tvAction's enabled flag is left as it is.
     */
    fun setActionEnabled(enable: Boolean) {
        ShapeBackgrounds.fillBuilderWithColor(if (enable) R.color.bg_jikeYellow else R.color.tint_tertiary)
            .withShadowRadius(8f)
            .applyTo(tvAction)
        tvAction.setTextColor(ContextCompat.getColor(context, if (enable) R.color.solid_gray_4 else R.color.solid_white_1))
    }

    fun setActionText(text: String?) {
        tvAction.text = text
    }

    /**
     * Places the cursor at the end; setting the text also fires the watcher, so the action state
     * is recomputed.
     */
    fun setEtUpText(text: String) {
        etUp?.run {
            setText(text)
            setSelection(text.length)
        }
    }

}
