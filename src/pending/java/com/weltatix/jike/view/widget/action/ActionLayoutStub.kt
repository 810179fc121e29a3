/*
 * Hosts an action layout inflated from an XML attribute and refreshes its views from an
 * ActionItem2. A separate view holder supplies the click wiring and picks the views to refresh.
 * The stub calls bindEvents once both a holder and a host are set. setData routes each view the
 * holder names through bind, which picks the update by view type, and it throws if no layout was
 * inflated. Size changes reach a registered listener through post.
 */
package com.weltatix.jike.view.widget.action

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.collection.CollectConvertResources
import com.weltatix.jike.core.function.Pair
import com.weltatix.jike.data.model.action.ActionItem2
import com.weltatix.jike.image.ImageCacheLoader
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.view.widget.FavorView
import com.weltatix.jike.widget.view.ConvertView
import com.weltatix.jike.widget.view.poptext.PopTextView
import h.b.w
import io.belvinor.android.log.Logger
import io.belvinor.android.sdk.ktx.view.useAttrs
import java.io.File

class ActionLayoutStub @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only after inflation outside edit mode; it blocks a second inflation and gates setData.
     */
    private var layoutInflated: Boolean = false

    private var viewHolder: ActionLayoutViewHolder? = null
    private var sizeChangeListener: (() -> Unit)? = null
    private var host: ActionLayoutHost? = null

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        useAttrs(attrs, R.styleable.ActionLayoutStub) {
            // -1 marks a missing attribute, so no layout is inflated and a later setData throws.
            getResourceId(0, -1).takeIf { it != -1 }?.let { setLayoutResId(it) }
        }
    }

    private fun notifyViewHolder() {
        // Does nothing until both holder and host exist; each later setHost or setViewHolder call
        // runs bindEvents again with the current pair.
        viewHolder?.let { holder -> host?.let { holder.bindEvents(it) } }
    }

    private fun setLayoutResId(layoutResId: Int) {
        if (layoutInflated) return
        inflate(context, layoutResId, this)
        if (isInEditMode) return
        layoutInflated = true
    }

    /**
     * 用来调整视图的尺寸
     */
    fun setOnSizeChangeListener(onSizeChangeListener: () -> Unit) {
        sizeChangeListener = onSizeChangeListener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChangeListener?.let {
            // Posting defers the listener, so layout-param changes made inside it take effect in a
            // later layout rather than during the pass that reported the size.
            post(it)
        }
    }

    fun setData(data: ActionItem2) {
        if (!layoutInflated) throw IllegalStateException("Please set layout first!")
        viewHolder?.let {
            // The holder decides which views refresh and with which action code; with no holder
            // set, nothing updates.
            it.bindData(data) { view, action -> bind(view, action, data, it) }
        }
    }

    fun setHost(host: ActionLayoutHost) {
        this.host = host
        notifyViewHolder()
    }

    fun setViewHolder(viewHolder: ActionLayoutViewHolder) {
        this.viewHolder = viewHolder
        notifyViewHolder()
    }

    interface ActionLayoutHost {
        fun performAction(view: View, action: Int, boundData: ActionItem2, convertCallback: Pair<Int, Boolean>?)
        fun performLongAction(view: View, action: Int, boundData: ActionItem2): Boolean
        fun onDataChanged()
    }

    companion object ActionLayoutBinder {
        private fun bind(view: View, action: Int, data: ActionItem2, viewHolder: ActionLayoutViewHolder) {
            // Branch order decides the update when a view matches several types; unmatched views
            // are only logged.
            if (view is FavorView) {
                // Selection state is applied before any icons, whether remote icons succeed, fail
                // or are absent.
                view.setHasSelected(data.isSelected(action))
                // 从dc中取得的图标地址
                val iconConfig = data.getSelectIconUrls(action)

                // 需要加载的图标会有两个，一个是选择前，一个是选择后
                if (iconConfig != null) {
                    w.d0(*arrayOf(iconConfig.unselectedIconUrl, iconConfig.selectedIconUrl))
                            // 结果的顺序, 1对应使用selectedIconConfig得到的ICON，所以需要使用selected版本的图标数据
                            .t { ImageCacheLoader.loadFile(it).n0 { decodeDrawable(it) } }
                            .g(2)
                            .I {
                                // Only the unselected icon passes through decorateDrawable; the
                                // selected one is used as decoded.
                                view.setSelectIcons(viewHolder.decorateDrawable(it[0]!!),
                                        it[1]!!,
                                        viewHolder.getDefaultColor())
                            }
                            // 由于是网络加载获取的图标，可能存在失败的情况，这时采用框架内置图标文件
                            .G {
                                // The fallback decorates each built-in icon through the holder and
                                // uses the same default color as the success path.
                                view.setDefaultIcons({ viewHolder.decorateDrawable(it) },
                                        viewHolder.getDefaultColor())
                            }
                            .a()
                }
                // 如果icon为空，这里要填充一个默认图标
                if (iconConfig == null) {
                    view.setDefaultIcons({ viewHolder.decorateDrawable(it) },
                            viewHolder.getDefaultColor())
                }
            } else if (view is PopTextView) {
                view.setText(CountFormatter.format(data.getCount(action), true))
            } else if (view is TextView) {
                view.text = CountFormatter.format(data.getCount(action), true)
            } else if (view is ConvertView) {
                // ConvertView shows one of two fixed resources, chosen by selection state rather
                // than by count.
                view.setConvertResource(if (data.isSelected(action)) CollectConvertResources.selected else CollectConvertResources.unselected)
            } else {
                Logger.warn("unknown view $view")
            }
        }

        private fun decodeDrawable(f: File): Drawable? {
            // Returns null when the file cannot be decoded as an image.
            return Drawable.createFromPath(f.absolutePath)
        }
    }

    abstract class ActionLayoutViewHolder {
        /**
         * Written only by bindData; it stays null until the first setData, and the presenter's
         * click handlers check it before acting.
         */
        protected var boundData: ActionItem2? = null
            private set

        abstract fun bindEvents(host: ActionLayoutHost)

        /**
         * Identity by default; bind applies it to the unselected remote icon and to each fallback
         * icon.
         */
        open fun decorateDrawable(drawable: Drawable): Drawable {
            return drawable
        }

        /**
         * An override that skips super leaves boundData holding the old item.
         */
        open fun bindData(data: ActionItem2, updateAction: (View, Int) -> Unit) {
            boundData = data
        }

        // 颜色资源id
        open fun getDefaultColor(): Int {
            return 2131099809
        }
    }
}
