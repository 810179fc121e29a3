/*
 * Shows a full-screen mask colour whose alpha follows how far the collapsing header is pulled
 * open, only while the keyboard is up.
 */
package app.letter.reply

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import app.letter.widget.defaultImeHeight
import com.weltatix.jike.business.letter.R

/**
 * 下拉展开时的遮罩
 */
@Composable
fun LetterReplyMask(state: CollapsingHeaderState) {
    if (state.collapseState == PullUpPosition.COLLAPSE) {
        return
    }
    // 只有到达一定高度之后，遮罩才开始出现
    if (state.heightOffset < state.collapsedHeight * 1.2) {
        // For example, with collapsedHeight 100 the mask appears only once heightOffset reaches
        // 120.
        return
    }
    val imeHeight = defaultImeHeight.current
    // 没有键盘的时候也消失
    if (imeHeight <= 0) {
        return
    }
    // Linear fraction from anchor to top: anchor 200, top 600 and offset 400 give 0.5, animated so
    // alpha eases instead of jumping.
    val progress =
        animateFloatAsState((state.heightOffset - state.anchorOffset) / (state.topOffset - state.anchorOffset))
    Box(
        modifier = Modifier
            .alpha(progress.value)
            .fillMaxSize()
            .background(colorResource(id = R.color.bg_mask))
    )
}
