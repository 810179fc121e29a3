package app.sharecard

import android.view.animation.DecelerateInterpolator

/**
 * Brings a share card in when its screen opens: once laid out, the card rises from below while it
 * fades in, and the app bar fades in with it.
 */
class ShareCardAnimator(private val views: ShareCardAnimViewContainer) {

    init {
        val card = views.cardContainer
        card.alpha = 0f
        views.appBar.alpha = 0f
        card.post {
            card.translationY = card.height / 4f
            card.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
            views.appBar.animate().alpha(1f).setDuration(DURATION).start()
        }
    }

    private companion object {
        const val DURATION = 300L
    }
}
