/*
 * Holds the user's global night-mode choice, saved in preferences under "night_mode" with the time
 * it was made, and applies it through AppCompatDelegate. The choice is read lazily on first access
 * and then cached. setNightMode replaces the cache, saves it and sets the process-wide default
 * mode. refreshNightMode turns the choice off when DateUtils2 says it dates from an earlier day
 * and it is now daytime. Helpers also push night styling through a view tree and fade out a
 * screenshot of the window.
 */
package com.weltatix.jike.core.night

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.anim.SimpleAnimatorListener
import app.util.DateUtils2
import app.uikit.captureBitmap

object NightHelper {

    @Keep
    private class Night(var isNight: Boolean, var settingTimeMills: Long) {
        constructor(nightMode: Boolean) : this(nightMode, System.currentTimeMillis())
    }

    private var localNight: Night? = null
        get() {
            if (field == null) {
                // When nothing is stored, this yields an off state with time 0, so the getter
                // never returns null and the later !! reads hold.
                field = AppContext.preferences().get("night_mode", Night::class.java) ?: Night(false, 0)
            }
            return field
        }

    /**
     * 当前夜间模式状态
     *
     * @param context 不是 [NightModeSupport] 的界面跟随本地全局开关
     */
    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        //不用适配的界面跟随本地全局开关
        return context !is NightModeSupport && localNight!!.isNight
    }

    /**
     * 用户切换夜间模式，保存到 preference 里面
     * 然后应用夜间模式
     */
    @JvmStatic
    fun setNightMode(nightMode: Boolean) {
        localNight = Night(nightMode)
        // The saved object carries the setting time that refreshNightMode compares against.
        AppContext.preferences().put("night_mode", localNight)
        applyDefaultNightMode(nightMode)
    }

    /**
     * 为指定界面设置夜间模式
     */
    @JvmStatic
    fun applyNightMode(nightMode: Boolean, activity: AppCompatActivity) {
        // This affects only this activity's delegate and overrides the default set by
        // applyDefaultNightMode.
        activity.delegate.setLocalNightMode(if (nightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    @JvmStatic
    fun applyDefaultNightMode(nightMode: Boolean) {
        AppCompatDelegate.setDefaultNightMode(if (nightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * 刷新夜间模式
     * 依据用户选择时间来限制夜间模式的天数
     */
    @JvmStatic
    fun refreshNightMode() {
        // A night choice made today is left alone; only one from an earlier day can be reset.
        if (localNight!!.isNight && DateUtils2.isBeforeToday(localNight!!.settingTimeMills)) {
            if (DateUtils2.isDaytime(System.currentTimeMillis())) setNightMode(false)
        }
    }

    @JvmStatic
    fun applyNightToViews(view: View) {
        if (view is NightModeView) {
            view.applyNightMode()
        }
        // The walk is depth-first: a view that is both types gets its own applyNightMode before
        // its children.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyNightToViews(view.getChildAt(i))
            }
        }
    }

    /**
     * 截取当前界面作为覆盖层，然后淡出移除
     */
    @JvmStatic
    fun playFadeTransition(activity: Activity) {
        val decorView = activity.window.decorView
        val bitmap = decorView.captureBitmap()
        // Without a capture or a ViewGroup decor, the mode switches with no transition.
        if (decorView is ViewGroup && bitmap != null) {
            val overlay = View(activity)
            overlay.background = BitmapDrawable(activity.resources, bitmap)
            decorView.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            ObjectAnimator.ofFloat(overlay, "alpha", 1f, 0f).apply {
                addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        decorView.removeView(overlay)
                        // The bitmap is recycled only after removal, because the overlay's
                        // drawable draws it until then.
                        bitmap.recycle()
                    }
                })
            }.start()
        }
    }
}
