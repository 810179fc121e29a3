/*
 * Shows one level of a menu stack and slides between levels using two pooled MultiStepMenu views.
 * setTheme must fill menuPool before setMenuData or popMenu take a menu from it. Each step turns
 * nextMenu into currentMenu, binds a pooled menu as the new nextMenu and returns the old one to
 * the pool. Animator updates drive the height blend in onMeasure and the offsets in onLayout, and
 * the animation's end hides and clears currentMenu.
 */
package com.weltatix.jike.view.widget.multistep

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.weltatix.jike.core.callback.AnimationCallback
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.widget.animation.AnimatorUtils
import java.util.Stack

class MultiStepMenuLayout @JvmOverloads constructor(context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var currentMenu: MultiStepMenu? = null
    private var nextMenu: MultiStepMenu? = null
    private val animator = ValueAnimator.ofFloat(1f)
    /**
     * True for a push to a deeper level and false for a pop; onLayout picks the slide direction
     * from it.
     */
    private var isReversed = false
    private val menuDataStack = Stack<MultiMenuData>()
    private val menuPool = mutableListOf<MultiStepMenu>()

    /**
     * A value of 0 or less makes heightSpec use the screen height minus vertical padding.
     */
    var maxHeight = 0

    init {
        animator.duration = ANIMATION_DURATION
        animator.addUpdateListener {
            requestLayout()
        }
        animator.addListener(object : AnimationCallback {
            override fun onAnimationEnd(animation: Animator) {
                // With currentMenu null, measure and layout fall back to nextMenu alone.
                currentMenu!!.hide()
                currentMenu = null
            }
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
    }

    private fun popMenu() {
        // The root level stays in place, so at least two entries are needed.
        if (menuDataStack.size < 2) {
            return
        }

        AnimatorUtils.stop(animator, false)
        currentMenu = nextMenu
        nextMenu = menuPool.removeAt(0)

        menuDataStack.pop()
        // After the pop, peek returns the previous level's data.
        nextMenu!!.bind(menuDataStack.peek(), widthSpec, heightSpec)

        menuPool.add(currentMenu!!)

        isReversed = false
        animator.start()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        val current = currentMenu
        val next = nextMenu

        if (current != null && next != null) {
            val factor = animator.animatedFraction
            // 前进时旧菜单上移、新菜单从下方进入；返回时相反
            if (isReversed) {
                // Example: with a current height of 200 at factor 0.5, current sits 100 above top
                // and next sits 100 below it. At factor 1, next reaches top.
                current.layoutAt(left, top - (current.height * factor).toInt())
                next.layoutAt(left, top + (current.height * (1 - factor)).toInt())
            } else {
                // On a pop the old menu slides down while next drops in from above.
                current.layoutAt(left, top + (next.height * factor).toInt())
                next.layoutAt(left, top - (next.height * (1 - factor)).toInt())
            }
        } else {
            next?.layoutAt(left, top)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val currentHeight: Int
        val current = currentMenu
        val next = nextMenu
        // 动画过程中在两级菜单高度之间插值
        currentHeight = if (current != null && next != null) {
            // Example: heights going from 300 to 120 at fraction 0.5 give 300 + (-180 * 0.5) =
            // 210.
            current.height + ((next.height - current.height) * animator.animatedFraction).toInt()
        } else {
            next?.height ?: 0
        }

        setMeasuredDimension(measuredWidth, currentHeight)
    }

    fun setMenuData(multiMenuData: MultiMenuData) {
        // 暂停动画
        AnimatorUtils.stop(animator, false)

        // 更新菜单至下一级
        currentMenu = nextMenu
        nextMenu = menuPool.removeAt(0)

        nextMenu!!.bind(multiMenuData, widthSpec, heightSpec)

        // No current menu means this is the first level, which is shown without animation.
        if (currentMenu != null) {
            menuPool.add(currentMenu!!)
            isReversed = true
            animator.start()
        } else {
            requestLayout()
        }

        menuDataStack.push(multiMenuData)
    }

    private val heightSpec get() = View.MeasureSpec.makeMeasureSpec(
            if (maxHeight <= 0) {
                DisplayUtils.screenHeight() - paddingTop - paddingBottom
            } else {
                maxHeight
            }, View.MeasureSpec.AT_MOST)

    /**
     * Uses the width from the latest measure pass as an exact width for the menus.
     */
    private val widthSpec get() = View.MeasureSpec.makeMeasureSpec(
            measuredWidth, View.MeasureSpec.EXACTLY)

    fun setTheme(theme: MultiStepMenuTheme) {
        menuPool.add(MultiStepMenu(this, theme, { popMenu() }))
        menuPool.add(MultiStepMenu(this, theme, { popMenu() }))
    }

    companion object {
        const val ANIMATION_DURATION = 250L
    }
}
