/*
 * Shows a bordered panel of chosen filter items as tappable chips under a title with a count. bind
 * sets the title, limit, icon and starting items and redraws all chips; onEvent appends one item
 * received as a care event. Tapping a chip opens its topic or user, tapping its inner layer
 * removes it, and tapping the panel runs the add callback unless the limit is reached. The items
 * list and the chips in layTag share one order, so a position in one is the same position in the
 * other.
 */
package com.weltatix.jike.bu.care

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binding.FlowTagsBinding
import ui.binding.LayerBadgeBinding
import care.CareEventListener
import care.CareFilterItem
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.UserIds
import core.openTopicDetail
import core.openUser
import app.shape.ShapeBackgrounds
import app.toast.ToastAlert
import app.util.ViewBinder

class CareFilterView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), CareEventListener {

  private val binding = ViewBinder.inflate(FlowTagsBinding::class.java, context, this, true)

  private val items = ArrayList<CareFilterItem>()
  private var title = ""
  private var maxCount = 20

  @DrawableRes
  private var placeholderIcon = R.drawable.ic_add_purple_24dp

  init {
    // Styling is skipped in the IDE layout preview, where isInEditMode is true.
    if (!isInEditMode) {
      ShapeBackgrounds.strokeBuilderWithColor(2131100374)
        .withCornerRadius(8.0f)
        .withStrokeWidth(1.0f)
        .applyTo(this)
    }
  }

  private fun onItemClick(item: CareFilterItem) {
    // Types other than TOPIC and USER are ignored, so tapping such a chip does nothing.
    when (item.type()) {
      "TOPIC" -> context.openTopicDetail(item.id())
      "USER" -> context.openUser(UserIds(id = item.id()))
    }
  }

  private fun updateItems() {
    val empty = items.isEmpty()
    binding.tvEmpty.isVisible = empty
    binding.layTag.isVisible = !empty
  }

  private fun onViewClick(onAdd: (() -> Unit)?) {
    // Once 20 items are present under the default maxCount, the add callback is not called and
    // only a toast appears.
    if (items.size >= maxCount) {
      ToastAlert.showStyled(context, "已达到添加上限")
      return
    }

    onAdd?.invoke()
  }

  private fun updateSubTitle() {
    val empty = items.isEmpty()
    // For title "Topics" with 3 of 20 items this gives "Topics (3/20)"; with no items it gives
    // just "Topics".
    val text = buildString {
      append(title)
      if (!empty) {
        append(" (${items.size}/$maxCount)")
      }
    }
    binding.subtitleText.text = text
  }

  private fun bindItems() {
    binding.imageView.setImageResource(placeholderIcon)
    updateSubTitle()
    updateItems()
    binding.layTag.removeAllViews()
    items.forEach {
      binding.layTag.addView(buildItemView(it))
    }
  }

  private fun buildItemView(item: CareFilterItem): View {
    val cellBinding = LayerBadgeBinding.inflate(LayoutInflater.from(context))
    cellBinding.layer.setOnClickListener { removeItem(item) }
    ShapeBackgrounds.fillBuilderWithColor(2131099696)
      .withMaxShadowRadius()
      .applyTo(cellBinding.root)
    cellBinding.label.text = item.name()
    cellBinding.root.setOnClickListener { onItemClick(item) }
    return cellBinding.root
  }

  private fun removeItem(item: CareFilterItem) {
    // indexOf finds the first equal item, and the same index is used for the chip because both
    // sequences share order.
    val index = items.indexOf(item)
    items.removeAt(index)
    binding.layTag.removeViewAt(index)
    updateItems()
    updateSubTitle()
  }

  fun bind(
    title: String? = null,
    maxCount: Int? = null,
    @DrawableRes
    placeholderIcon: Int? = null,
    items: List<CareFilterItem>? = null,
    onAdd: (() -> Unit)? = null,
  ) {
    // A null argument keeps the earlier value, but the click listener is always replaced, so a
    // later bind without onAdd drops the earlier callback.
    title?.also { this.title = it }
    maxCount?.also { this.maxCount = it }
    placeholderIcon?.also { this.placeholderIcon = it }
    items?.also {
      this.items.clear()
      this.items.addAll(it)
    }

    bindItems()
    setOnClickListener { onViewClick(onAdd) }
  }

  override fun onEvent(item: CareFilterItem) {
    // Duplicates are detected by equals, so an equal item that is already listed only triggers a
    // toast.
    if (items.contains(item)) {
      ToastAlert.showStyled(context, "已选择")
      return
    }

    items.add(item)

    binding.layTag.addView(buildItemView(item))
    updateItems()
    updateSubTitle()
  }

  override val data: List<String>
    get() = items.map(CareFilterItem::id)
}
