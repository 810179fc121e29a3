/*
 * Runs a drill-down menu sheet. Every navigation step builds a fresh page view for a MenuItem and
 * hands it to the animated pager: forward for items with sub-items, backward to a parent. A leaf
 * item or an option runs its action and then calls the dismiss callback given to show. The
 * callback is stored on the panel and read when a click happens.
 */
package com.weltatix.jike.library.widget.menu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.menu.MenuItem
import app.ui.sheet.DesignMenuSheetBinding
import app.util.ViewBinder

class DesignMenuPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

  private var currentMenu: MenuItem? = null
  private val binding: DesignMenuSheetBinding = ViewBinder.inflate(DesignMenuSheetBinding::class.java, context, this, true)
  private var onDismiss: () -> Unit = {}


  private fun createPage(menu: MenuItem): DesignMenuPageView {
    return DesignMenuPageView(context).apply {
      // A leaf item runs its onClick and closes the sheet; an item with sub-items opens its own
      // page without running onClick.
      bind(menu, {
        if (it.subItems.isEmpty()) it.onClick?.invoke()
        if (it.subItems.isNotEmpty()) {
          showPage(it, DesignMenuAnimatedPagerView.Direction.next)
        } else {
          onDismiss()
        }
      }, {
        it.onClick?.invoke()
        onDismiss()
      }, BackHandler(menu, this@DesignMenuPanel))
    }
  }

  private fun showPage(menu: MenuItem, direction: DesignMenuAnimatedPagerView.Direction) {
    val page = createPage(menu)
    binding.vp.showView(page, direction)
    currentMenu = menu
  }


  /**
   * Returns false while a slide is running, so a back press then is not consumed. It also returns
   * false on the root page, where, unlike the header arrow, it does not dismiss.
   */
  fun goBack(): Boolean {
    if (binding.vp.isAnimating) {
      return false
    }
    currentMenu?.run {
      parent?.let {
        showPage(it, DesignMenuAnimatedPagerView.Direction.prev)
        return true
      }
    }
    return false
  }

  fun show(menu: MenuItem, onDismiss: () -> Unit) {
    currentMenu = menu
    // The callback is stored before the first page is built, so clicks on that page see it.
    this.onDismiss = onDismiss
    showPage(menu, DesignMenuAnimatedPagerView.Direction.none)
  }

  /**
   * Bound to the page's own menu, so the arrow always goes to that page's parent, or dismisses
   * when there is no parent.
   */
  private class BackHandler(private val menu: MenuItem, private val panel: DesignMenuPanel) : () -> Unit {
    override fun invoke() {
      val parent = menu.parent
      if (parent == null) {
        panel.onDismiss()
      } else {
        panel.showPage(parent, DesignMenuAnimatedPagerView.Direction.prev)
      }
    }
  }

}
