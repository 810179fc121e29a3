/*
 * Builds a dialog body from a bot template's input components. onCreateContentView inflates the
 * layout and binds the title and container views, so updateTitle and addComponents must run after
 * it. addComponents fills the container with one input widget per recognized component type, with
 * thin dividers between them. Each widget is bound to its component and reports edits through
 * onInputChanged, a no-op hook that subclasses can override. collectInputs later reads the same
 * widgets in the order they were added, and subclasses decide only how "string" components are
 * rendered, through createInputLayout.
 */
package com.weltatix.jike.business.customtopic.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputBooleanLayout
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputEnumLayout
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputFrameLayout
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputRangeLayout
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputStringListLayout
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputTitleLayout
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import com.weltatix.jike.data.customtopic.Input
import com.weltatix.jike.data.customtopic.InputComponent
import app.theme.getColor
import org.jetbrains.anko.dip

abstract class BotConfigDialog protected constructor(context: Context, val botTemplate: BotTemplate,
                                                     cancelable: Boolean) : ShortcutsAdapter(context, cancelable) {

    /**
     * Supplies the widget for "string" components. The index is the component's position in the
     * list passed to addComponents, and that count includes components of unknown type that get no
     * widget.
     */
    abstract fun createInputLayout(context: Context, index: Int): BotInputFrameLayout<*>

    @BindView(R.id.lay_title)
    lateinit var layTitle: BotInputTitleLayout
    @BindView(R.id.lay_input_container)
    lateinit var layInputContainer: LinearLayout

    /**
     * Holds the widgets in the order they were added. Each call to addComponents appends to this
     * list rather than replacing it, and collectInputs reads from it.
     */
    val inputLayouts = mutableListOf<BotInputFrameLayout<*>>()

    fun collectInputs(): List<Input> {
        val inputs = mutableListOf<Input>()
        // Flattens every widget's inputs into one list and keeps the widget order. With no widgets
        // it returns an empty list.
        for (layout in inputLayouts) {
            inputs.addAll(layout.inputs)
        }
        return inputs
    }

    override fun onCreateContentView(viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.dialog_bot_input, viewGroup, false)
        ButterKnife.bind(this, view)
        return view
    }

    protected fun updateTitle(title: String, subTitle: String) {
        layTitle.setContent(title, subTitle)
    }

    fun addComponents(context: Context, components: List<InputComponent>) {
        components.forEachIndexed { index, component ->
            val inputView = when (component.type) {
                "range" -> {
                    BotInputRangeLayout(context)
                }
                "boolean" -> {
                    BotInputBooleanLayout(context)
                }
                "enum" -> {
                    BotInputEnumLayout(context)
                }
                "string" -> {
                    createInputLayout(context, index)
                }
                "stringList" -> {
                    BotInputStringListLayout(context)
                }
                else -> {
                    // Components with an unrecognized type are skipped: they get no widget and no
                    // divider, and they add nothing to collectInputs.
                    null
                }
            }
            if (inputView != null) {
                bindInput(inputView, component)
                inputLayouts.add(inputView)
                layInputContainer.addView(inputView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                // Divider between consecutive inputs, not after the last one
                if (inputLayouts.size > 1) {
                    layInputContainer.addView(View(context).apply {
                        setBackgroundColor(getColor(context, R.color.jike_divider_gray))
                    }, layInputContainer.childCount - 1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.divider_size_thin)).apply {
                        leftMargin = context.dip(15)
                    })
                }
            }
        }
    }

    open fun bindInput(inputView: BotInputFrameLayout<*>, item: InputComponent) {
        inputView.bind(item)
        inputView.setUpdateListener {
            onInputChanged()
        }
    }

    open fun onInputChanged() {
    }
}
