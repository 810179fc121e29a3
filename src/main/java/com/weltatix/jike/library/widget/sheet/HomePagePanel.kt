/*
 * Fills a bottom-sheet panel from a HomePageMenus. showMenu first places the custom views, then
 * the square tiles, then the plain menu rows. Every tile or row click runs the item's onClick and
 * then the dismiss callback stored by showMenu. The views are appended and never removed, so each
 * call to showMenu adds another full set.
 */
package com.weltatix.jike.library.widget.sheet

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isGone
import app.homepage.sheet.HomePageMenuItem
import app.homepage.sheet.HomePageMenus
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.ui.sheet.BottomSheetHomepageBinding
import app.ui.sheet.BottomSheetHomepageItemBinding
import app.ui.sheet.BottomSheetHomepageSquareItemBinding
import app.util.ViewBinder
import com.weltatix.jike.library.widget.R

class HomePagePanel constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewBinder.inflate(BottomSheetHomepageBinding::class.java, context, this, true)

    /**
     * Each item becomes a full-width, 42dp-high row with a 12dp top margin, appended to the end of
     * the root layout.
     */
    private fun addMenuItems(data: List<HomePageMenuItem>) {
        data.forEach { item ->
            val itemBinding = BottomSheetHomepageItemBinding.inflate(LayoutInflater.from(context))
            itemBinding.tvContent.text = item.title
            // Items marked danger use the error tint, and all others use the primary tint.
            itemBinding.tvContent.setTextColor(getColor(context, if (item.isDanger) R.color.tint_error else R.color.tint_primary))
            itemBinding.root.setOnClickListener {
                onMenuItemClick(item, this, it)
            }
            ShapeBackgrounds.fillBuilderWithColor(R.color.bg_surface_body_2)
                .withShadowRadius(10f)
                .applyTo(itemBinding.root)

            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dipToPx(context, 42)
            ).apply {
                topMargin = dipToPx(context, 12)
            }
            binding.root.addView(itemBinding.root, lp)
        }
    }

    /**
     * The item's action runs before the dismiss callback, so it runs while the panel is still
     * shown.
     */
    private fun onMenuItemClick(menu: HomePageMenuItem, menuView: HomePagePanel, view: View) {
        menu.onClick.invoke()
        menuView.onDismiss.invoke()
    }


    private fun addSquareItems(data: List<HomePageMenuItem>) {
        // With 1 item, or more than 3, check throws IllegalStateException before anything is
        // added.
        check(data.size == 2 || data.size == 3 || data.isEmpty()) { "square item size must be 2 or 3 or 0, now data size: [${data.size}]" }

        // An empty list hides the square row and adds no tiles.
        if (data.isEmpty()) {
            binding.laySquare.isGone = true
            return
        }

        data.forEach { item ->
            val itemBinding = BottomSheetHomepageSquareItemBinding.inflate(LayoutInflater.from(context))
            itemBinding.ivIcon.setImageDrawable(item.icon)
            itemBinding.tvContent.text = item.title
            itemBinding.root.setOnClickListener {
                onSquareItemClick(item, this, it)
            }
            ShapeBackgrounds.fillBuilderWithColor(R.color.bg_surface_body_2)
                .withShadowRadius(10f)
                .applyTo(itemBinding.root)
            // Every tile has weight 1, so the tiles split the row evenly. With 3 tiles, each gets
            // a third of the space left after the dividers.
            binding.laySquare.addView(itemBinding.root, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            ))
        }
    }

    private fun onSquareItemClick(menu: HomePageMenuItem, menuView: HomePagePanel, view: View) {
        menu.onClick.invoke()
        menuView.onDismiss.invoke()
    }

    /**
     * This stays a no-op until showMenu stores the caller's callback.
     */
    private var onDismiss: () -> Unit = {}

    fun showMenu(menu: HomePageMenus, onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
        binding.laySquare.let { square ->
            square.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // A transparent divider 12dp wide sits only between tiles, so 3 tiles get two 12dp
            // gaps.
            square.dividerDrawable = ShapeDrawable().apply {
                intrinsicWidth = dipToPx(context, 12)
                alpha = 0
            }
        }
        // With no custom views, their container is hidden.
        if (menu.view.isEmpty()) {
            binding.layViews.isGone = true
        } else {
            val margin = dipToPx(context, 10)
            menu.view.forEachIndexed { index, view ->
                ShapeBackgrounds.fillBuilderWithColor(R.color.bg_surface_body_2)
                    .withShadowRadius(10f)
                    .applyTo(view)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The first custom view sits flush, and each later one sits 10dp below the one
                    // before it.
                    topMargin = if (index > 0) margin else 0
                }
                binding.layViews.addView(view, lp)
            }
            // 有自定义 View 时，给 square 区域拉开上方距离
            binding.laySquare.layoutParams = binding.laySquare.layoutParams.apply {
                // The cast throws ClassCastException if the square row's layout params are not
                // MarginLayoutParams.
                this as MarginLayoutParams
                topMargin = dipToPx(context, 12)
            }
        }
        // If addSquareItems throws on a bad tile count, the plain menu rows are never added.
        addSquareItems(menu.square)
        addMenuItems(menu.normal)
    }
}
