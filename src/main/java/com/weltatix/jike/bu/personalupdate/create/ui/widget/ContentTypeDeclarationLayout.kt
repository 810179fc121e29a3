/*
 * A pill-shaped row that shows whether a content type declaration has been set, and opens a bottom
 * sheet to edit it when tapped. bind stores the declaration, switches the text and tint between
 * the default and "added" states, rewires the click handler and then calls the select listener.
 * Confirming the sheet feeds the edited copy back into bind, so every confirmation re-renders the
 * row and notifies the listener. A listener set after the first bind misses that first
 * notification.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.ContentTypeDeclaration
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import ui.binding.ContentTypeDeclarationBinding
import ui.binding.IconTextRowBinding
import app.dialog.DialogManager
import app.shape.ShapeBackgrounds
import app.homepage.sheet.showBottomSheetInContainer
import app.theme.getColor
import app.util.ViewBinder

class ContentTypeDeclarationLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val binding: IconTextRowBinding = IconTextRowBinding.inflate(LayoutInflater.from(context), this)
    private var declaration = ContentTypeDeclaration.defaultInstance()
    /**
     * Starts as a no-op so bind can call it before any listener is set.
     */
    private var selectListener: (ContentTypeDeclaration) -> Unit = { }

    init {
        ShapeBackgrounds
            .fillBuilderWithColor(R.color.bg_container_secondary)
            .withMaxShadowRadius()
            .applyTo(binding.root)
    }

    fun setSelectListener(listener: (ContentTypeDeclaration) -> Unit) {
        selectListener = listener
    }

    /**
     * Each call replaces the click handler, so the sheet always opens with the most recently bound
     * declaration.
     */
    fun bind(declaration: ContentTypeDeclaration) {
        this.declaration = declaration

        // 更新标题
        binding.text.text = when {
            declaration.isDefault() -> "内容类型声明"
            else -> "内容类型声明：已添加"
        }
        // A default declaration uses the primary colors; any other declaration uses the brand
        // color for both text and icon.
        binding.text.setTextColor(getColor(context, if (declaration.isDefault()) R.color.content_primary else R.color.content_brand))

        // 更新图标
        binding.icon.setImageResource(R.drawable.ic_update_info)
        binding.icon.drawable.setTint(getColor(context, if (declaration.isDefault()) R.color.icon_primary else R.color.content_brand))

        // 绑定点击事件
        setOnClickListener { context.showBottomSheet(declaration) { bind(it) } }

        // 通知选择回调
        selectListener(declaration)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the height gives fully rounded ends, e.g. a height of 40 gives a radius of 20.
        maskRadius = h / 2F
    }

    /**
     * Edits are made on a local copy inside the sheet; listener receives it only when the confirm
     * button is tapped.
     */
    private fun Context.showBottomSheet(
        declaration: ContentTypeDeclaration,
        listener: (ContentTypeDeclaration) -> Unit
    ) {
        showBottomSheetInContainer { dialog ->
            val content = ViewBinder.inflate(ContentTypeDeclarationBinding::class.java, this)
            // Stops the sheet window from resizing or panning when a soft keyboard appears.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            //临时保存内容
            var tmpDeclaration = declaration

            // 更新 UI 状态
            val updateUI = { data: ContentTypeDeclaration ->
                content.declarationItem.setChecked(data.withAIGC)
                tmpDeclaration = data
            }

            // 设置背景圆角
            ShapeBackgrounds
                .fillBuilderWithColor(R.color.bg_modal)
                .withCornerMask(3)
                .withShadowRadius(8f)
                .applyTo(content.root)

            // 设置取消按钮
            ShapeBackgrounds
                .strokeBuilderWithColor(R.color.border_modal)
                .withMaxCornerRadius()
                .withStrokeWidth(1f)
                .applyTo(content.titleText)
            // Cancel closes the sheet without calling listener, so any toggled change is
            // discarded.
            content.titleText.setOnClickListener {
                DialogManager.dismissAndRemove(dialog)
            }

            // 设置确认按钮
            ShapeBackgrounds
                .fillBuilderWithColor(R.color.bg_inverse)
                .withMaxShadowRadius()
                .applyTo(content.descriptionText)
            content.descriptionText.setOnClickListener {
                listener(tmpDeclaration)
                DialogManager.dismissAndRemove(dialog)
            }

            // Each toggle copies tmpDeclaration with only withAIGC changed, so the other fields
            // carry over between toggles.
            content.declarationItem.bind(R.drawable.ic_create, "动态含AI合成内容") { checked ->
                updateUI(tmpDeclaration.copy(withAIGC = checked))
            }
            // Sets the checkbox from the incoming declaration before the sheet is shown.
            updateUI(declaration)
            content.root
        }
    }
}
