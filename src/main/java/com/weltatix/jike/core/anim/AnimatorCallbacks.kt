package com.weltatix.jike.core.anim

import android.animation.Animator

// The default (empty) bodies of an animator listener's callbacks, for Java listeners that call them.

fun onAnimationStart(listener: Animator.AnimatorListener, animation: Animator) {}

fun onAnimationEnd(listener: Animator.AnimatorListener, animation: Animator) {}

fun onAnimationCancel(listener: Animator.AnimatorListener, animation: Animator) {}

fun onAnimationRepeat(listener: Animator.AnimatorListener, animation: Animator) {}
