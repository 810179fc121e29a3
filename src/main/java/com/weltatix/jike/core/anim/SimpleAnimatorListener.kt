package com.weltatix.jike.core.anim

import android.animation.AnimatorListenerAdapter

/** An animator listener whose callbacks do nothing unless overridden. */
abstract class SimpleAnimatorListener : AnimatorListenerAdapter()
