package com.weltatix.jike.library.widget.guide

/** A guide popup with its own content view: the same Guide as GuideTip, configured with `view(..)`. */
typealias GuidePopup = GuideTip
