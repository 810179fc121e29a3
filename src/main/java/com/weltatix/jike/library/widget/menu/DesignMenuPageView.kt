/*
 * Fills one menu page from a MenuItem. Its optional square tiles go into a row, each sub-item goes
 * into a vertical list through createView, and a header with a title and back arrow is shown only
 * for pages that have a parent. Clicks are passed to the callbacks the caller supplies.
 */
package com.weltatix.jike.library.widget.menu

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.menu.MenuItem
import app.menu.OptionItem
import app.menu.createView
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.ui.sheet.BottomSheetHomepageSquareItemBinding
import app.ui.sheet.DesignMenuPageBinding
import com.weltatix.jike.library.widget.R

class DesignMenuPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
  private val binding = DesignMenuPageBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Any square count other than 0, 2 or 3 makes check throw IllegalStateException before any view
   * is touched.
   */
  private fun bindSquares(squares: List<MenuItem>, squareContainer: LinearLayout, onItemClick: (MenuItem) -> Unit) {
    val squareCount = squares.size
    check(squareCount in 2..3 || squares.isEmpty()) { "square item size must be 2 or 3 or 0" }
    if (squares.isEmpty()) {
      squareContainer.visibility = View.GONE
    } else {
      // 分隔线
      squareContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
      // A fully transparent drawable with a 12dp intrinsic width acts only as a spacer, and
      // SHOW_DIVIDER_MIDDLE places it only between squares, never at the row's ends.
      squareContainer.dividerDrawable = ShapeDrawable().also { dividerDrawable ->
        dividerDrawable.setIntrinsicWidth(context.dipToPx(12))
        dividerDrawable.alpha = 0
      }
      squares.forEach {
        BottomSheetHomepageSquareItemBinding.inflate(LayoutInflater.from(context)).apply {
          ivIcon.setImageDrawable(it.icon)
          tvContent.text = it.title

          val drawable = ShapeBackgrounds.fillBuilderWithColor(R.color.bg_surface_body_2)
            .withShadowRadius(10f)
          drawable.applyTo(root)
          // Every square gets weight 1 and width MATCH_PARENT, so two or three squares split the
          // row's width equally.
          binding.laySquare.addView(root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f))

          // Here it is the square's own MenuItem, because the click lambda ignores its view
          // argument.
          root.setOnClickListener { _ -> onItemClick(it) }
        }
      }
    }
  }


  /**
   * Views are appended to the list, never cleared, so each page view is meant to be bound once.
   */
  fun bind(menu: MenuItem, onItemClick: (MenuItem) -> Unit, onOptionClick: (OptionItem) -> Unit, onBack: () -> Unit) {
    val parent = menu.parent
    bindSquares(menu.subSquareItems, binding.laySquare, onItemClick)
    // 列表
    menu.subItems.forEach {
      val itemView = createView(context, it, onItemClick, onOptionClick)
      // Every row, including the last one, gets a 15dp bottom margin.
      binding.list.addView(itemView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        bottomMargin = context.dipToPx(15)
      })
    }
    // header
    binding.tvTitle.visibility = if (parent != null) View.VISIBLE else View.GONE
    binding.ivBack.visibility = if (parent != null) View.VISIBLE else View.GONE
    binding.tvTitle.text = menu.title
    parent?.run {
      binding.ivBack.setOnClickListener { onBack() }
    }
  }
}
