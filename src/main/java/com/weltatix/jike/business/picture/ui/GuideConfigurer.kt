/*
 * Builds the look of a guide tip: it stays up when tapped, has 6f rounded corners, fixed text,
 * gravity value 32 and a start offset of 10.
 */
package com.weltatix.jike.business.picture.ui

import com.weltatix.jike.library.widget.guide.GuideTip

object GuideConfigurer : (GuideTip.Builder) -> Unit {
    override fun invoke(it: GuideTip.Builder) {
        with(it) {
            dismissOnClick(false)
            cornerRadius(6f)
            text("切换相册可快速选择视频")
            gravity(32)
            offset(start = 10)
        }
    }

}
