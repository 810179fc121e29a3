package com.weltatix.jike.library.widget.guide

import android.view.View
import io.belvinor.android.widget.guideview.guide.Guide

/** The app's guide tip is the guideview SDK's Guide: `GuideTip.with(view) { text(..) }.show()`. */
object GuideTip {
    typealias Builder = Guide.Builder

    fun with(target: View, configure: Builder.() -> Unit): Guide = Guide.with(target, configure)
}
