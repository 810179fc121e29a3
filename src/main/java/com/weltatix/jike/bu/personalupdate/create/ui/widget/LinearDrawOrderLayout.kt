/*
 * Reorders child drawing so that the child named by an XML id attribute is drawn last, on top of
 * the others, while the rest keep their relative order. The child's index is looked up lazily on
 * the first draw and cached.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.weltatix.jike.R
import io.belvinor.android.sdk.ktx.res.useAttrs

class LinearDrawOrderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private var drawOrderViewId: Int = -1
    private var drawOrderIndex: Int = -1


    init {
        isChildrenDrawingOrderEnabled = true
        useAttrs(attrs, R.styleable.LinearDrawOrderLayout) {
            drawOrderViewId = getResourceId(R.styleable.LinearDrawOrderLayout_ldol_drawOrderViewId, -1)
        }
    }

    override fun getChildDrawingOrder(childCount: Int, index: Int): Int {
        // Only resolved once; if the id attribute is missing or the child is not found, the check
        // below throws.
        if (drawOrderIndex < 0 && drawOrderViewId > 0) {
            drawOrderIndex = findViewById<View>(drawOrderViewId)?.let { indexOfChild(it) } ?: -1
        }
        check(drawOrderIndex != -1) { "cant find id:$drawOrderViewId index" }

        // Indices from the target onward shift by one and the last slot gets the target, so with 4
        // children and the target at 1 the order is 0, 2, 3, 1.
        return when {
            // draw orderIndex child later
            drawOrderIndex <= index -> {
                if (index == childCount - 1) drawOrderIndex
                else index + 1
            }
            else -> {
                index
            }
        }
    }
}
