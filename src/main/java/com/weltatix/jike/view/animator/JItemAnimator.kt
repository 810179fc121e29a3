package com.weltatix.jike.view.animator

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The older lists' item animator; subclasses give the delays of its animations.
 */
open class JItemAnimator : DefaultItemAnimator() {

    protected open fun getBaseDelay(): Long = 0

    protected open fun getDelay(removal: Boolean, isNextAnimationInvolvesChangeAnimation: Boolean, isChangeAnimationChangingView: Boolean): Long = 0
}
